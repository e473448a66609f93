/*
 * Stores the signed-in member and the app config in one private preferences file, each under its
 * own key. Each value is a Java-serialized object encoded as a Base64 string. The typed getters
 * and setters go through put and get, which swallow any failure: a failed write leaves the old
 * value, and a missing or unreadable value reads back as null. Writes use commit, so they finish
 * before the call returns.
 */
package com.sun.pinganchuxing.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the member and the app config as Java-serialized, Base64-encoded objects in one preferences file.
 */
public class SPUtils {

    private static final String FILE = "pinganchuxing";
    private static final String MEMBER = "member";
    private static final String BASE = "base";

    public static void setMemberInfo(Context context, RegistOnePojo pojo) {
        put(context, MEMBER, pojo);
    }

    public static RegistOnePojo getMemberInfo(Context context) {
        return (RegistOnePojo) get(context, MEMBER);
    }

    public static void setBaseInfo(Context context, BaseIntroPojo pojo) {
        put(context, BASE, pojo);
    }

    public static BaseIntroPojo getBaseInfo(Context context) {
        return (BaseIntroPojo) get(context, BASE);
    }

    public static void clearMemberInfo(Context context) {
        sp(context).edit().remove(MEMBER).commit();
    }

    /**
     * Clears the file but keeps the app config, which HomeActivity reads again after the next login.
     */
    public static void clear(Context context) {
        SharedPreferences sp = sp(context);
        // Reads the config before clearing so the same edit can write it back. If no config was
        // stored, putString gets null, which removes the key instead.
        sp.edit().clear().putString(BASE, sp.getString(BASE, null)).commit();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object get(Context context, String key) {
        String value = sp(context).getString(key, null);
        // A key never written, or removed by clearMemberInfo or clear, reads as null without
        // decoding.
        if (value == null) {
            return null;
        }
        try {
            // A stored object whose class has since changed incompatibly fails here and also reads
            // as null.
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
