/*
 * Builds a sign-in dialog. Its login button sends the typed account and password through LoginTask
 * while the activity's loading dialog shows. On an ok reply with data, the parsed user is passed
 * to F.setUser and saved as JSON under the USER preference; then signedIn is set,
 * loginResult(true) is reported and the dialog closes. Any other reply or failure shows the
 * message as a toast and reports loginResult(false), leaving the dialog open for another try. The
 * dismiss listener reads signedIn, so loginFinish fires only when the dialog closes without a
 * sign-in.
 */
package com.belnorex.lovelygirl12.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.LoginTask;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;

/**
 * Sign-in dialog. A signed-in user becomes the current user and is saved for the next start;
 * closing the dialog unsigned reports loginFinish.
 */
public class LoginDialog {
    private BaseActivity activity;
    private Dialog dialog;
    private LoginCallBack loginCallBack;
    /**
     * Set only after a successful login and never reset, so once it is true the dismiss listener
     * stays silent.
     */
    private boolean signedIn;

    public LoginDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Optional; with no callback set, both loginResult and loginFinish are dropped.
     */
    public LoginDialog loginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
        return this;
    }

    public LoginDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login, null);
        final EditText account = (EditText) view.findViewById(R.id.et_account);
        final EditText password = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(account.getText().toString(), password.getText().toString());
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this button goes through the same dismiss listener as every other
                // way of closing.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        // Every dismissal reaches this listener: the close button, the back key and the success
        // branch. The success branch sets signedIn before calling dismiss(), so loginFinish is
        // skipped there.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!signedIn && loginCallBack != null) {
                    loginCallBack.loginFinish();
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void login(String account, String password) {
        // The loading dialog is closed only in doAfter, not in the success or failure branches.
        activity.showLoadingDialog(activity);
        LoginTask loginTask = new LoginTask();
        loginTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String msg) {
                if (result.isOk() && result.getData() != null) {
                    UserModel user = JsonUtil.Json2T(result.getData().toString(), UserModel.class);
                    F.setUser(user);
                    // This is the JSON that StartActivity reads back from the same USER key on the
                    // next launch.
                    PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.USER, JsonUtil.Object2Json(user));
                    signedIn = true;
                    result(true);
                    dialog.dismiss();
                } else {
                    activity.showShortToast(msg);
                    result(false);
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                activity.showShortToast(msg);
                result(false);
            }

            @Override
            public void doAfter() {
                activity.dismissLoadingDialog();
            }

            // A login-required reply during sign-in does nothing: no toast and no result is
            // reported.
            @Override
            public void doLogin() {
            }
        });
        loginTask.request(account, password);
    }

    private void result(boolean success) {
        if (loginCallBack != null) {
            loginCallBack.loginResult(success);
        }
    }

    public interface LoginCallBack {
        void loginResult(boolean success);

        void loginFinish();
    }
}
