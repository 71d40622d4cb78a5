/*
 * Robolectric tests that drive the account screens through their real views: login, phone
 * registration, forgot password, user info edits, password change, logout and settings. The local
 * helpers open the my tab, type into fields, click dialogs while draining the main looper, and
 * wait for dialogs and toasts. Unqualified helpers such as start, next, text, await, login and
 * server come from MallTest. UserSession and PreferenceStore are singletons shared across steps,
 * so tests call reset or login where they need a clean session.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.AccountSecurity;
import com.telradex.mall.my.ChangePassword;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.my.MyActivity;
import com.telradex.mall.my.MyOrderActivity;
import com.telradex.mall.my.MyWallectActivity;
import com.telradex.mall.my.SetNickName;
import com.telradex.mall.my.SettingActivity;
import com.telradex.mall.my.UserInfoActivity;
import com.telradex.mall.my.forgetpassword.ForgetPasswordByChangePassword;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.PreferenceStore;
import com.telradex.mall.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, forgot password, user info, change password, log out, settings. */
public class AccountJobsTest extends MallTest {
	private static Activity myTab() {
		// Starts MainActivity and taps the my-tab button; the tab's screen is whatever
		// main.getCurrentActivity() returns after the tap.
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		click(main, R.id.mainGrxx);
		return main.getCurrentActivity();
	}

	private static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		// Idling the main looper runs anything the click posted to the main thread before the test
		// checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into fields: id, text, id, text, … */
	private static void type(Activity a, Object... idText) {
		// Arguments are read in id/text pairs, so an odd count would throw on the missing text.
		for (int i = 0; i < idText.length; i += 2) {
			((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
		}
	}

	/** The screen's own shown dialog with this title, once it shows (the start-up update check shows dialogs too). */
	private static Dialog dialog(Activity a, String title) {
		// Polls until find succeeds, then looks the dialog up once more to return it.
		await("dialog " + title, () -> find(a, title) != null);
		return find(a, title);
	}

	private static Dialog find(Activity a, String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = d.findViewById(R.id.dailog_view_title);
			// A dialog matches only if it is still showing, was created on this activity through
			// its wrapped base context, and has this exact title, which keeps dialogs from other
			// screens out.
			if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a && t != null && t.getText().toString().equals(title)) return d;
		}
		return null;
	}

	private static void awaitToast(String text) {
		// Only the latest toast counts, so an older toast with the same text does not pass once a
		// newer one has appeared.
		await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The login screen the my tab's login button opens, kept resumable (registration returns to it). */
	private static ActivityController<LoginActivity> loginScreen() {
		Activity my = myTab();
		click(my, R.id.user_imageView);
		// The started intent is built into a controller rather than opened with next, so tests can
		// pause, resume and destroy the login screen themselves.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, shadowOf(my).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	private static Activity clickThrough(Activity a, int id) {
		click(a, id);
		// Waits for the screen to finish, which happens once the server reply is handled, then
		// returns next(a).
		await(a.getClass().getSimpleName() + " reply", () -> a.isFinishing());
		return next(a);
	}

	@Test
	public void loginFromMyTabOpensTheAskedScreen() {
		// Tapping my orders while logged out leads to login; a successful login must then open the
		// orders screen and load the demo nickname.
		Activity my = myTab();
		click(my, R.id.myorderlayout);
		Activity login = next(my);
		type(login, R.id.loginAccountEdit, "demo", R.id.loginPwdEdit, "demo123");
		assertEquals(MyOrderActivity.class, clickThrough(login, R.id.login_button).getClass());
		assertEquals("演示用户", UserSession.getInstance().getNickname());
	}

	@Test
	public void loginNeedsBothFieldsRejectsAWrongPasswordAndFollowsTheDistributionTag() {
		MyActivity my = (MyActivity) myTab();
		// onFxClick is called directly; once login succeeds it must start the wallet screen with
		// ACTIVITY set to FLACTIVITY.
		my.onFxClick(null);
		LoginActivity login = (LoginActivity) next(my);
		type(login, R.id.loginAccountEdit, "demo", R.id.loginPwdEdit, "");
		// The login button stays disabled until both fields have text.
		assertFalse(login.findViewById(R.id.login_button).isEnabled());
		type(login, R.id.loginPwdEdit, "wrong00");
		click(login, R.id.login_checkbox);
		// Ticking the checkbox must switch the password field to exactly this input type.
		assertEquals(0x91, ((EditText) login.findViewById(R.id.loginPwdEdit)).getInputType());
		click(login, R.id.login_button);
		// A wrong password must leave the session logged out and the login screen open for another
		// try.
		awaitToast("用户名或密码错误");
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertFalse(login.isFinishing());
		type(login, R.id.loginPwdEdit, "demo123");
		click(login, R.id.login_button);
		await("login", () -> login.isFinishing());
		Intent wallet = shadowOf(login).getNextStartedActivity();
		assertEquals(MyWallectActivity.class.getName(), wallet.getComponent().getClassName());
		assertEquals("FLACTIVITY", wallet.getStringExtra("ACTIVITY"));
	}

	@Test
	public void registerByPhoneSmsCodeAndDetailsThenLogsTheNewAccountIn() {
		// Kept as a controller because after registration the test resumes this login screen to
		// start its auto-login.
		ActivityController<LoginActivity> lc = loginScreen();
		lc.get().onRigsterClick(null);
		Activity phone = next(lc.get());
		type(phone, R.id.register_phone, "13912345678");
		click(phone, R.id.regiter_checkbox);
		Activity key = clickThrough(phone, R.id.register_button);
		click(key, R.id.forgetpassword_key_button);
		// Once the code is sent, the button turns into a 120-second countdown, and its first text
		// confirms the send.
		await("SMS sent", () -> text(key, R.id.forgetpassword_key_button).equals("120秒"));
		// The code is read back from the test server for this phone number.
		type(key, R.id.forgetpassword_key, server.smsCode("13912345678"));
		Activity info = clickThrough(key, R.id.register_button);
		type(info, R.id.registerAccountEdit, "newbuyer", R.id.registerPwdEdit, "secret9", R.id.registerRePwdEdit, "secret9", R.id.registerMailEdit, "nb@mall.example");
		click(info, R.id.register_button);
		await("registered", () -> info.isFinishing());
		// Pausing and resuming makes LoginActivity run its resume path, where the new account is
		// logged in.
		lc.pause().resume();
		await("auto-login", () -> lc.get().isFinishing());
		assertEquals("newbuyer", UserSession.getInstance().getUserAccount());
		lc.destroy(); // as the system does after finish(): the screen drops the auto-login account
	}

	@Test
	public void registerWarnsOnAKnownPhoneRejectsAWrongSmsCodeAndChecksTheDetails() {
		LoginActivity login = loginScreen().get();
		login.onRigsterClick(null);
		Activity phone = next(login);
		// 13800138000 is the demo account's phone, as the forgot-password test shows, so a confirm
		// dialog appears before registration can continue.
		type(phone, R.id.register_phone, "13800138000");
		click(phone, R.id.regiter_checkbox);
		click(phone, R.id.register_button);
		click(dialog(phone, "该手机号已注册过账号，是否继续注册？"), R.id.btn_ok);
		Activity key = next(phone);
		click(key, R.id.forgetpassword_key_button);
		await("SMS sent", () -> server.smsCode("13800138000") != null);
		String code = server.smsCode("13800138000");
		// Appending a digit produces a code that cannot match, testing the inline error and that
		// the screen stays open.
		type(key, R.id.forgetpassword_key, code + "1");
		click(key, R.id.register_button);
		await("code rejected", () -> text(key, R.id.forgetpassword_msg_title).contains("验证码错误"));
		assertFalse(key.isFinishing());
		type(key, R.id.forgetpassword_key, code);
		Activity info = clickThrough(key, R.id.register_button);
		// Each detail check is reached in turn: "abc" is too short, the passwords differ, then the
		// mail format is wrong. The first two toasts are asserted right after the click, while the
		// mail one needs a wait.
		type(info, R.id.registerAccountEdit, "abc", R.id.registerPwdEdit, "secret9", R.id.registerRePwdEdit, "secret8", R.id.registerMailEdit, "bad-mail");
		click(info, R.id.register_button);
		assertEquals("账号长度须为6-15位", ShadowToast.getTextOfLatestToast());
		type(info, R.id.registerAccountEdit, "buyer02");
		click(info, R.id.register_button);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// A mismatch also clears the repeat field, so it is typed again below.
		assertEquals("", text(info, R.id.registerRePwdEdit));
		type(info, R.id.registerRePwdEdit, "secret9");
		click(info, R.id.register_button);
		awaitToast("邮箱格式不正确");
		assertFalse(info.isFinishing());
	}

	@Test
	public void forgotPasswordRejectsAnUnknownAccountAndNeedsBothMatchingPasswordsAndTheRightCode() {
		LoginActivity login = loginScreen().get();
		login.onFindPwdClick(null);
		Activity account = next(login);
		type(account, R.id.forgetpassword_edittext, "nobody");
		click(account, R.id.register_button);
		// An unknown account stops at the first step, and its screen stays open.
		awaitToast("该账号不存在");
		assertFalse(account.isFinishing());
		// The last step is opened directly with PHONE and MSG extras; 123456 is not the code the
		// server sent, so the final submit must be rejected.
		Activity change = start(ForgetPasswordByChangePassword.class, new Intent().putExtra("PHONE", "13800138000").putExtra("MSG", "123456"));
		type(change, R.id.surepassword, "fresh88");
		// Submit stays disabled while the new-password field is empty.
		assertFalse(change.findViewById(R.id.register_button).isEnabled());
		type(change, R.id.newpassword, "fresh8");
		click(change, R.id.register_button);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(change.findViewById(R.id.register_button).isEnabled());
		type(change, R.id.surepassword, "fresh8");
		click(change, R.id.register_button);
		// Matching passwords pass the local check and reach the server, which rejects the code.
		awaitToast("验证码错误或已过期");
		assertFalse(change.isFinishing());
	}

	@Test
	public void forgotPasswordByAccountSmsCodeAndNewPassword() {
		LoginActivity login = loginScreen().get();
		login.onFindPwdClick(null);
		Activity account = next(login);
		type(account, R.id.forgetpassword_edittext, "demo");
		// The code for the demo account is sent to 13800138000, the phone tied to that account.
		Activity code = clickThrough(account, R.id.register_button);
		click(code, R.id.forgetpassword_key_button);
		await("SMS sent", () -> server.smsCode("13800138000") != null);
		type(code, R.id.forgetpassword_key, server.smsCode("13800138000"));
		Activity change = clickThrough(code, R.id.register_button);
		type(change, R.id.newpassword, "fresh88", R.id.surepassword, "fresh88");
		click(change, R.id.register_button);
		await("reset", () -> change.isFinishing());
		// The login screen still under the flow is reused to show that the new password works.
		type(login, R.id.loginAccountEdit, "demo", R.id.loginPwdEdit, "fresh88");
		click(login, R.id.login_button);
		await("login with the new password", () -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void userInfoShowsTheProfileAndSavesNicknameSexAndBirthday() {
		login();
		Activity my = myTab();
		click(my, R.id.user_setting_layout);
		UserInfoActivity info = (UserInfoActivity) next(my);
		// The expected values are the demo account's stored profile.
		assertEquals("demo", text(info, R.id.userinfo_account));
		assertEquals("演示用户", text(info, R.id.userinfo_nickname));
		assertEquals("男", text(info, R.id.userinfo_sex));
		assertEquals("1990年05月20日", text(info, R.id.userinfo_birthday));
		info.onNickNameClick(null);
		SetNickName nick = (SetNickName) next(info);
		type(nick, R.id.editNick, "新昵称ab");
		nick.onSureClick(null);
		await("nickname saved", () -> nick.isFinishing());
		info.onsexClick(null);
		Activity sex = next(info);
		click(sex, R.id.selectgril);
		await("sex saved", () -> sex.isFinishing());
		info.onBirthdayClick(null);
		// The birthday uses the system DatePickerDialog, taken as the latest dialog; month 0 is
		// January, hence 2000年01月02日.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2000, 0, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await("birthday saved", () -> text(info, R.id.userinfo_birthday).equals("2000年01月02日"));
		// After a reset, a fresh login must return the edited values, which shows they were saved
		// beyond the screen.
		UserSession.getInstance().reset();
		login();
		assertEquals("新昵称ab", UserSession.getInstance().getNickname());
		assertEquals("F", UserSession.getInstance().getGender());
		assertEquals("2000", UserSession.getInstance().getBirthYear());
	}

	@Test
	public void changePasswordFromUserInfoThroughAccountSecurity() {
		login();
		Activity my = myTab();
		click(my, R.id.user_setting_layout);
		UserInfoActivity info = (UserInfoActivity) next(my);
		// Follows the user's path: user info, then AccountSecurity, then ChangePassword.
		info.onPwdModifyClick(null);
		AccountSecurity security = (AccountSecurity) next(info);
		security.onChangePwdClick(null);
		ChangePassword change = (ChangePassword) next(security);
		type(change, R.id.oldpassword, "demo123", R.id.newpassword, "better77", R.id.surepassword, "better77");
		change.onSureClick(null);
		await("changed", () -> change.isFinishing());
		// After the reset, opening the my tab must log in again on its own using the password
		// saved by the change.
		UserSession.getInstance().reset();
		myTab();
		await("auto-login with the new saved password", () -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void profileEditsCheckTheirFields() {
		login();
		// Screens are started directly so only their field checks are exercised.
		SetNickName nick = start(SetNickName.class, new Intent());
		type(nick, R.id.editNick, "ab");
		nick.onSureClick(null);
		// "ab" breaks the 4-20 length rule and is rejected at once, since the toast is asserted
		// straight after the click.
		assertEquals("昵称须为4-20位中文、字母、数字、下划线或减号", ShadowToast.getTextOfLatestToast());
		assertFalse(nick.isFinishing());
		ChangePassword change = start(ChangePassword.class, new Intent());
		type(change, R.id.newpassword, "better77", R.id.surepassword, "better77");
		change.onSureClick(null);
		// An empty old password is caught before anything is sent, while a wrong one needs the
		// server reply, hence the await.
		assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
		type(change, R.id.oldpassword, "wrong00");
		change.onSureClick(null);
		awaitToast("原密码错误");
		assertFalse(change.isFinishing());
	}

	@Test
	public void logoutInSettingsClearsSessionCookiesAndSavedPassword() {
		login();
		Activity my = myTab();
		// The my tab's title-bar back button opens settings.
		click(my, R.id.ivTitleBarBack);
		Activity settings = next(my);
		click(settings, R.id.loginoutButton);
		// Confirming logout must clear the session, its cookies and the saved PASSWORD preference.
		click(dialog(settings, settings.getString(R.string.diaglog_loginout_title)), R.id.btn_ok);
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertTrue(UserSession.getInstance().getCookies().isEmpty());
		assertEquals("", PreferenceStore.getInstance(settings).getString("PASSWORD", ""));
	}

	@Test
	public void settingsShowVersionAndCacheClearItCheckUpdateAndSaveThe2gSwitch() throws Exception {
		// External storage is marked mounted so the settings screen measures and clears the image
		// cache directory; the 2048-byte file makes the size non-zero.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cached = new File(StoragePaths.homeImageDir, "a.jpg");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[2048]);
		Activity my = myTab();
		click(my, R.id.ivTitleBarBack);
		SettingActivity settings = (SettingActivity) next(my);
		assertEquals("v" + AppUtils.getVersionName(settings), text(settings, R.id.setting_version));
		assertNotEquals("0M", text(settings, R.id.setting_carsh_size));
		// No one is logged in here, so the logout button is hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.loginoutButton).getVisibility());
		settings.onClearDataClick(null);
		click(dialog(settings, settings.getString(R.string.diaglog_clear_title)), R.id.btn_ok);
		await("cache cleared", () -> text(settings, R.id.setting_carsh_size).equals("0M"));
		assertFalse(cached.exists());
		for (int i = 0; i < 2; i++) { // the reply ends the check, so a second one goes out
			settings.onJcgxClick(null);
			// Each check shows the download dialog, which is dismissed directly so the next round
			// must find a newly shown one.
			dialog(settings, settings.getString(R.string.apk_download_dialogtitle)).dismiss();
		}
		click(settings, R.id.imagedownload_checkButton);
		// Tapping the 2G switch saves it at once under _2GDOWNLOAD.
		assertTrue(PreferenceStore.getInstance(settings).getBoolean("_2GDOWNLOAD"));
	}
}
