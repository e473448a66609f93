/*
 * Holds a response of a Success flag, a Result string and a list of key, name and value string
 * triples. Both levels are marked Serializable, so the whole object can be written with Java
 * serialization.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.io.Serializable;
import java.util.List;

public class BaseIntroPojo implements Serializable{

    private boolean Success;
    private String Result;
    /**
     * Serializing the outer object writes this list and its elements, so the list object set here
     * must itself be serializable. DatasBean implementing Serializable covers the elements.
     */
    private List<DatasBean> Datas;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    public static class DatasBean implements Serializable{
        private String InfoKey;
        private String InfoName;
        private String InfoValue;


        public String getInfoKey() {
            return InfoKey;
        }

        public void setInfoKey(String InfoKey) {
            this.InfoKey = InfoKey;
        }

        public String getInfoName() {
            return InfoName;
        }

        public void setInfoName(String InfoName) {
            this.InfoName = InfoName;
        }

        public String getInfoValue() {
            return InfoValue;
        }

        public void setInfoValue(String InfoValue) {
            this.InfoValue = InfoValue;
        }

    }
}
