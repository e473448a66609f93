/*
 * Exercises shared helpers outside any screen: member and config storage in SPUtils, the parameter
 * gathering of the HttpRequest singleton, the LoadMoreWrapper footer inside a real RecyclerView,
 * and the Valication mobile-number rule. Requests reach the backend started by AppTestBase through
 * the http proxy properties it sets. request() turns the callback API into a blocking call by
 * idling the main looper until one of the two listener methods has filled its result array.
 */
package com.sun.pinganchuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.Valication;
import com.sun.pinganchuxing.base.adapter.LoadMoreWrapper;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.HttpMethod;

public class BaseRulesTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sends one request through the singleton with request code 7 and blocks until a listener
     * method runs. It returns r[0] as "ok" or "fail" and r[1] as the body or failure text. The
     * proxy properties set by AppTestBase carry the example host to the local backend.
     */
    private String[] request(HttpMethod method, String api) {
        // A two-slot array, so the anonymous listener can write results that the waitFor lambda
        // then reads.
        String[] r = new String[2];
        HttpRequest.intance().getRequest(app, method, 7, "http://api.carrental.example/api/" + api, new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                r[0] = "ok";
                r[1] = content;
            }

            @Override
            public void onFail(int requestCode, String content) {
                r[0] = "fail";
                r[1] = content;
            }
        });
        // The answer is delivered on the main looper, so waitFor has to idle it. Otherwise r[0]
        // would stay null until the 10-second timeout.
        waitFor(api, () -> r[0] != null);
        return r;
    }

    /**
     * Asserts that the transport succeeded, then returns the isSuccess flag of the parsed body. A
     * refusal from the backend therefore gives false instead of failing the test.
     */
    private boolean success(String[] r) {
        assertEquals("ok", r[0]);
        return JSON.parseObject(r[1], RegistOnePojo.class).isSuccess();
    }

    /** Member and config survive a round trip; clearMemberInfo and clear drop the member but clear keeps the config. */
    @Test
    public void spUtilsKeepsMemberAndConfig() throws Exception {
        // Fresh preferences hold no member before the first sign-in.
        assertNull(SPUtils.getMemberInfo(app));
        signIn();
        RegistOnePojo m = SPUtils.getMemberInfo(app);
        assertEquals(1, m.getDatas().getId());
        assertEquals("测试用户", m.getDatas().getNickName());
        assertEquals(1000, m.getDatas().getBalance(), 0);
        assertEquals("seed-token-13800000000", m.getDatas().getRefreshToken());
        assertFalse(SPUtils.getBaseInfo(app).getDatas().isEmpty());
        SPUtils.clearMemberInfo(app);
        assertNull(SPUtils.getMemberInfo(app));
        signIn();
        // clear drops the member, yet the config saved by signIn still reads back non-empty.
        SPUtils.clear(app);
        assertNull(SPUtils.getMemberInfo(app));
        assertFalse(SPUtils.getBaseInfo(app).getDatas().isEmpty());
    }

    /** Gathered parameters go with the next request only; clearRequest drops them; POST bodies arrive; no server reaches onFail. */
    @Test
    public void httpRequestSendsGatheredParametersOnce() throws Exception {
        HttpRequest h = HttpRequest.intance();
        h.setQueryStringParameter("mobile", "13800000000");
        h.setQueryStringParameter("password", "123456");
        // The first GET carries the gathered mobile and password and succeeds. The second GET sets
        // nothing new and is refused, which shows the first request used up the parameters.
        assertTrue(success(request(HttpMethod.GET, "Member/Login")));
        assertFalse(success(request(HttpMethod.GET, "Member/Login")));
        h.setQueryStringParameter("mobile", "13800000000");
        h.setQueryStringParameter("password", "123456");
        // clearRequest discards parameters that were set but not yet sent, so the next login is
        // refused.
        h.clearRequest();
        assertFalse(success(request(HttpMethod.GET, "Member/Login")));
        // Body parameters travel with the POST, and the backend accepts the feedback.
        h.setBodyParameter("memberid", "1");
        h.setBodyParameter("ContactRemark", "车很好");
        assertTrue(success(request(HttpMethod.POST, "Member/SaveFeedBack")));
        int closed;
        // Binds a free port and closes it at once, which leaves a port with nothing listening.
        // Pointing the proxy there makes the next request fail to connect and land in onFail.
        // stopBackend clears the property afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        assertEquals("fail", request(HttpMethod.GET, "Base/GetConfig")[0]);
    }

    /** The footer starts one load per complete state, retries on tap after an error and goes away when disabled. */
    @Test
    public void loadMoreWrapperFooter() {
        // The inner adapter has exactly two rows, so the wrapper's footer sits at position 2.
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(app)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("行" + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        int[] calls = new int[2];
        LoadMoreWrapper w = new LoadMoreWrapper(app, inner);
        w.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onRetry() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(w);
        // Two inner rows plus one footer.
        assertEquals(3, w.getItemCount());
        w.showLoadComplete();
        // The first layout binds the footer while it is in the complete state, and that bind calls
        // onLoadMore once.
        layout(rv);
        assertEquals(1, calls[1]);
        TextView footer = (TextView) rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("正在加载...", footer.getText().toString());
        // After that bind the footer shows the loading text. Rebinding it in that state leaves the
        // load count at 1.
        w.notifyItemChanged(2);
        layout(rv);
        assertEquals(1, calls[1]);
        w.showLoadError();
        // showLoadError changes the existing footer view, read here without a new layout pass.
        footer = (TextView) rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("加载失败，点击重试", footer.getText().toString());
        // Tapping the error footer calls onRetry once and puts the loading text back.
        footer.performClick();
        assertEquals(1, calls[0]);
        assertEquals("正在加载...", footer.getText().toString());
        // disableLoadMore removes the footer. The count drops to 2, and after layout only
        // positions 0 and 1 have holders.
        w.disableLoadMore();
        layout(rv);
        assertEquals(2, w.getItemCount());
        assertNotNull(rv.findViewHolderForAdapterPosition(1));
        assertNull(rv.findViewHolderForAdapterPosition(2));
    }

    /**
     * Measures and lays out at a fixed 480x800, so the RecyclerView creates and binds holders for
     * its items. Without this pass no holders are bound.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /** Only 11-digit numbers starting 13-19 are mobile numbers. */
    @Test
    public void mobileNumberRule() {
        for (String ok : new String[]{"13800000000", "15912345678", "19900000000"}) {
            assertTrue(ok, Valication.isMobileNO(ok));
        }
        // Rejected in order: 10 digits, 12 digits, a leading 2, a letter, and a second digit of 2.
        for (String bad : new String[]{"1380000000", "138000000000", "23800000000", "1380000000a", "12800000000"}) {
            assertFalse(bad, Valication.isMobileNO(bad));
        }
    }
}
