/*
 * Base for the app's screens: subclasses assign the protected context, fill the shared toolbar
 * layout through setTitle, open other screens through openActivity, and show toasts and one
 * reusable progress dialog. The toolbar passed to setTitle must contain btn_left,
 * action_text_right and toolbar_title, which are looked up by id on every call.
 */
package com.sun.pinganchuxing.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.pinganchuxing.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Not set here; each subclass assigns it in onCreate before the code that reads it runs.
     */
    protected Context context;
    protected ImageView csActionLeft;
    protected TextView csActionRight;
    private ProgressDialog progressDialog;

    /**
     * Shorthand with no right-hand text, which leaves the right view's visibility as the layout
     * set it.
     */
    public void setTitle(Toolbar toolbar, int leftIcon, String title, boolean showLeft) {
        setTitle(toolbar, leftIcon, title, null, showLeft);
    }

    /**
     * Fills the shared title bar; the left view finishes the screen unless a subclass replaces its listener.
     */
    public void setTitle(Toolbar toolbar, int leftIcon, String title, String rightText, boolean showLeft) {
        // Clears the built-in title so only the custom toolbar_title text shows.
        toolbar.setTitle("");
        csActionLeft = (ImageView) toolbar.findViewById(R.id.btn_left);
        csActionRight = (TextView) toolbar.findViewById(R.id.action_text_right);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        csActionLeft.setImageResource(leftIcon);
        csActionLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        csActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A null rightText leaves the right view untouched rather than hidden, so text from an
        // earlier call stays visible.
        if (rightText != null) {
            csActionRight.setText(rightText);
            csActionRight.setVisibility(View.VISIBLE);
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // One dialog per activity is created lazily and reused; a second showLoading only changes
        // the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void cancelLoading() {
        // Does nothing when showLoading never ran or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
