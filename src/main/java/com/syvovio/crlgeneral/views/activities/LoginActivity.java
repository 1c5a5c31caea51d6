/*
 * Login screen that accepts one of five fixed username and password pairs. It records which pair
 * matched as a number from 1 to 5 in the static Constant.currentUseDevice, so the choice outlives
 * this screen, and then opens MainActivity. Entered credentials are saved to preferences only
 * while the autoLogin flag is true. On startup the same flag makes judgeNeedAutoLogin replay the
 * saved pair through judgeDeviceType, so a stored login skips the form.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvovio.crlgeneral.MainActivity;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.ImageLoadUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView loginIcon;
    private EditText userName;
    private EditText password;
    private Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        judgeNeedAutoLogin();
    }

    /**
     * Loads the logo into its ImageView and routes the login button to onClick. It runs before
     * judgeNeedAutoLogin, which may show messages or navigate away.
     */
    public void initView() {
        loginIcon = findViewById(R.id.login_logo);
        userName = findViewById(R.id.username);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login_btn);
        ImageLoadUtil.getInstance().loadImage(this, R.mipmap.start_logo, loginIcon);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                String currentUserName = userName.getText().toString();
                String currentPassword = password.getText().toString();

                Log.e("info", "当前的用户名：" + currentUserName);
                // Empty fields are rejected before any comparison, username first, each with its
                // own prompt.
                if (TextUtils.isEmpty(currentUserName)) {
                    showMessage(getResources().getString(R.string.input_account_notice));
                    return;
                }
                if (TextUtils.isEmpty(currentPassword)) {
                    showMessage(getResources().getString(R.string.input_password_notice));
                    return;
                }
                // Each known username needs its own password. A wrong password and an unknown
                // username both show the incorrect-password message and stop, so currentUseDevice
                // is set only on a full match. Example: "admin" with its password sets 5.
                if (TextUtils.equals(currentUserName, "tenantone")) {
                    if (!TextUtils.equals(currentPassword, "PASSWORD_PLACEHOLDER_1")) {
                        showMessage(getResources().getString(R.string.incorrect_password));
                        return;
                    }
                    Constant.currentUseDevice = 1;

                } else if (TextUtils.equals(currentUserName, "tenanttwo")) {
                    if (!TextUtils.equals(currentPassword, "PASSWORD_PLACEHOLDER_2")) {
                        showMessage(getResources().getString(R.string.incorrect_password));
                        return;
                    }
                    Constant.currentUseDevice = 2;
                } else if (TextUtils.equals(currentUserName, "guardianC")) {
                    if (!TextUtils.equals(currentPassword, "PASSWORD_PLACEHOLDER_3")) {
                        showMessage(getResources().getString(R.string.incorrect_password));
                        return;
                    }
                    Constant.currentUseDevice = 3;

                } else if (TextUtils.equals(currentUserName, "guardian")) {
                    if (!TextUtils.equals(currentPassword, "PASSWORD_PLACEHOLDER_4")) {
                        showMessage(getResources().getString(R.string.incorrect_password));
                        return;
                    }
                    Constant.currentUseDevice = 4;

                } else if (TextUtils.equals(currentUserName, "admin")) {
                    if (!TextUtils.equals(currentPassword, "PASSWORD_PLACEHOLDER_5")) {
                        showMessage(getResources().getString(R.string.incorrect_password));
                        return;
                    }
                    Constant.currentUseDevice = 5;

                } else {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                // Credentials are stored only while the autoLogin preference is true, so
                // judgeNeedAutoLogin can replay them on the next start.
                if (PreferencesUtils.getBoolean(this, "autoLogin")) {
                    // 存储用户名
                    PreferencesUtils.putString(this, "userName", currentUserName);
                    PreferencesUtils.putString(this, "userPassword", currentPassword);
                }
                // Reached only after a pair matched and currentUseDevice was set.
                IntentUtils.getInstance().toNextActivity(this, MainActivity.class);
                break;
        }
    }

    /**
     * Runs the same pair checks as onClick on saved credentials, without the empty-field checks. A
     * wrong password shows the message and returns before navigation.
     */
    private void judgeDeviceType(String userName, String password) {
            // 当前的用户名，密码
            if (TextUtils.equals(userName, "tenantone")) {
                if (!TextUtils.equals(password, "PASSWORD_PLACEHOLDER_1")) {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                Constant.currentUseDevice = 1;
            } else if (TextUtils.equals(userName, "tenanttwo")) {
                if (!TextUtils.equals(password, "PASSWORD_PLACEHOLDER_2")) {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                Constant.currentUseDevice = 2;
            } else if (TextUtils.equals(userName, "guardianC")) {
                if (!TextUtils.equals(password, "PASSWORD_PLACEHOLDER_3")) {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                Constant.currentUseDevice = 3;

            } else if (TextUtils.equals(userName, "guardian")) {
                if (!TextUtils.equals(password, "PASSWORD_PLACEHOLDER_4")) {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                Constant.currentUseDevice = 4;

            } else if (TextUtils.equals(userName, "admin")) {
                if (!TextUtils.equals(password, "PASSWORD_PLACEHOLDER_5")) {
                    showMessage(getResources().getString(R.string.incorrect_password));
                    return;
                }
                Constant.currentUseDevice = 5;
            }
            IntentUtils.getInstance().toNextActivity(this, MainActivity.class);
    }

    private void judgeNeedAutoLogin() {
        // Both saved strings must be non-empty; otherwise the form is left for manual entry.
        if (PreferencesUtils.getBoolean(this, "autoLogin")) {
            String name = PreferencesUtils.getString(this, "userName");
            String everPassword = PreferencesUtils.getString(this, "userPassword");
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(everPassword)) {
                return;
            }
            judgeDeviceType(name, everPassword);
        }
    }
}
