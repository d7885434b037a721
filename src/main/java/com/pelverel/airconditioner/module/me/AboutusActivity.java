/*
 * Shows the about screen, with a title, links to the privacy policy and user agreement pages, and
 * an account-deletion flow. initRootView inflates the layout and binds the views, then initView
 * sets the title and creates the loading dialog. A single click handler dispatches on the clicked
 * view's id. Confirming in the deletion dialog posts a logoff request carrying the stored token,
 * and a reply code of 200 clears saved preferences and sends the user to the login screen.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.dialog.DeleteAccountDialog;
import com.pelverel.airconditioner.module.login.LoginActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

public class AboutusActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.privacy_ly)
    LinearLayout privacyLy;
    @BindView(R.id.protocol_ly)
    LinearLayout protocolLy;
    @BindView(R.id.version_status)
    TextView versionStatus;
    @BindView(R.id.check_update_ly)
    LinearLayout checkUpdateLy;
    @BindView(R.id.copyright)
    TextView copyright;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_aboutus);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("关于我们");
        loadingDialog =new LoadingDialog(this);

    }

    @OnClick({R.id.privacy_ly, R.id.protocol_ly, R.id.back_iv,R.id.logoff_ly})
    public void onClick(View v) {
        // The intent is created on every click but filled in only for the two web-page cases,
        // which differ just in the url extra handed to WebActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.logoff_ly:
                DeleteAccountDialog dialog=new DeleteAccountDialog(this);
                // A null background removes the default window background, so only the dialog
                // layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(null);
                dialog.show();
                // The listener is attached after show(), and the dialog is dismissed as soon as
                // logoff() has queued the request, not when the reply arrives.
                dialog.setOnDeleteAccountListener(() -> {
                    logoff();
                    dialog.dismiss();
                });
                break;
            case R.id.privacy_ly:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", UrlConstant.YSZC);
                startActivity(intent);
                break;
            case R.id.protocol_ly:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", UrlConstant.YHXY);
                startActivity(intent);
                break;
        }
    }
    LoadingDialog loadingDialog;
    private void logoff(){
        AsyncHttpClient client = new AsyncHttpClient();
        // The token header is read from saved preferences at call time, and the request is posted
        // with a null body.
        client.addHeader("token", SpUtils.getString("token",""));
        client.post(this, UrlConstant.LOGOFF, null, "application/json;charset=utf-8",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            loadingDialog.dismiss();
                            // Only a body code of 200 logs out: the login screen starts, all saved
                            // preferences are wiped and this screen closes. The server's msg is
                            // toasted in every case. A reply that lacks code or msg ends in the
                            // JSONException catch.
                            if(response.getInt("code")==200){
                                startActivity(new Intent(AboutusActivity.this,LoginActivity.class));
                                SpUtils.clear();
                                AboutusActivity.this.finish();
                            }
                            ToastUtil.show(mCurActivity, response.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
