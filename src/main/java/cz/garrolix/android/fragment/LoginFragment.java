/*
 * Drives the sign-in screen that pairs the device with an account, either by typed email and
 * password or through Facebook or Google sign-in. Most steps go through changeState, which records
 * a State and runs that state's entry action: showing or dismissing dialogs, or starting a pairing
 * request through LoginRepository whose result returns to handleCreatePairingResponse. Failures
 * are routed into doOnError. It picks a toast or an alert, or opens the confirm-unpair dialog that
 * leads to a retry in overwrite mode, or starts the OAuth linking activity. Social sign-in results
 * arrive in onActivityResult. A completed pairing is saved to AccountPreferences and posted on the
 * bus as PairingSuccessEvent, while state, credentials and alert text survive recreation through
 * onSaveInstanceState and onViewStateRestored.
 */
package cz.garrolix.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.OAuthLinkingActivity;
import cz.garrolix.android.auth.OAuthAuthenticationException;
import cz.garrolix.android.auth.OAuthAuthenticationResponse;
import cz.garrolix.android.auth.OAuthCredentials;
import cz.garrolix.android.auth.OAuthService;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.event.ConfirmUnpairDialogConfirmedEvent;
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.ui.MultiStateActionProcessButton;
import cz.garrolix.android.util.CertificateUtil;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginFragment extends Fragment {
	/**
	 * Tag under which the confirm-unpair dialog is added to the fragment manager.
	 */
	private static final String CONFIRM_UNPAIR_DIALOG_TAG = "confirm_unpair";
	/**
	 * Hold time for the sign-in button's long press that opens ApiUrlActivity instead of signing
	 * in.
	 */
	private static final int LOGIN_LONG_CLICK_DURATION_MILLIS = 2000;
	/**
	 * onActivityResult tests the Facebook and Google request codes before this one, so it must
	 * differ from both or their branch would take the linking result.
	 */
	private static final int REQUEST_CODE_FINISH_OAUTH_LINKING = 9999;

	/**
	 * Also handed to OAuthLinkingActivity and saved in the instance state bundle.
	 */
	private OAuthCredentials mCredentials;
	private EditText mEmailView;
	private EditText mPasswordView;
	/**
	 * Blocking spinner for the social path, shown from the button press until IDLE or
	 * ALERT_DISPLAYED dismisses it.
	 */
	private ProgressDialog mOAuthProgressDialog;
	/**
	 * Single error dialog reused for every alert; its text is replaced from mAlertMessage on each
	 * entry into ALERT_DISPLAYED.
	 */
	private AlertDialog mLoginResultDialog;
	private ImageButton mFacebookLoginButton;
	private ImageButton mGoogleLoginButton;
	private MultiStateActionProcessButton mEmailSignInButton;
	private CallbackManager mCallbackManager;
	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Created once per fragment instance and only cleared in onDestroyView, which keeps it usable
	 * when the view is created again.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Pairing handed back by OAuthLinkingActivity, held until onResume can finish the login
	 * through FINISH_LINKING.
	 */
	private CreatePairingResponse mLinkingCompletedCredentials;

	@Inject MainThreadBus mBus;
	@Inject SharedPreferences mSharedPreferences;
	@Inject AccountPreferences mAccountPreferences;
	@Inject AccountManagerUtil mAccountManagerUtil;
	@Inject FlavorCustomizations mFlavorCustomizations;
	@Inject AppPreferences mAppPreferences;
	@Inject LongClickListener mLoginLongClickListener;
	@Inject ApiCalls mApi;
	@Inject InputMethodManager mInputMethodManager;
	@Inject LoginRepository mLoginRepository;
	@Inject NetInfo mNetInfo;
	@Inject ToastFactory mToastFactory;
	@Inject WebPageOpenUiHelper mWebPageOpenUiHelper;

	/**
	 * Changes should go through changeState so the entry action of the new state runs.
	 */
	private State mState = State.IDLE;
	/**
	 * Starts empty; doOnError fills it before entering ALERT_DISPLAYED.
	 */
	private String mAlertMessage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen here, before onCreateView reads the injected preferences and
		// helpers.
		ComponentUtil.getApplicationComponent(this).inject(this);
		setHasOptionsMenu(false);
		setRetainInstance(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d("onCreateView");
		View view = inflater.inflate(R.layout.fragment_login, container, false);

		mEmailView = (EditText) view.findViewById(R.id.email);

		mPasswordView = (EditText) view.findViewById(R.id.password);
		// Starts a regular login only for a key-down event with a non-null KeyEvent; returning
		// false leaves the editor's default handling in place.
		mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
			if ((id == R.id.login || id == EditorInfo.IME_NULL) && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				changeState(State.REGULAR_PAIRING_PROCESSING);
			}
			return false;
		});

		mOAuthProgressDialog = new ProgressDialog(getActivity());
		mOAuthProgressDialog.setTitle(R.string.please_wait);
		mOAuthProgressDialog.setMessage(getString(R.string.signing_in));
		mOAuthProgressDialog.setIndeterminate(true);
		mOAuthProgressDialog.setCancelable(false);

		// Built with the text mAlertMessage has now; both OK and cancel return to IDLE, which
		// dismisses it.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
		alertBuilder.setTitle(getString(R.string.error));
		alertBuilder.setCancelable(true);
		alertBuilder.setMessage(mAlertMessage);
		alertBuilder.setNeutralButton(android.R.string.ok, (dialog, which) -> changeState(State.IDLE));
		alertBuilder.setOnCancelListener((dialog) -> changeState(State.IDLE));
		mLoginResultDialog = alertBuilder.create();

		mFacebookLoginButton = view.findViewById(R.id.facebook_login_button);
		// Shows the spinner and signs out any earlier Facebook or Google session before starting
		// the Facebook login, whose result comes back through onActivityResult.
		mFacebookLoginButton.setOnClickListener((v) -> {
			changeState(State.OAUTH_SIGNING_IN_PROCESSING);
			oAuthLogout();
			LoginManager.getInstance().logInWithReadPermissions(LoginFragment.this, Arrays.asList("email", "public_profile"));
		});
		mCallbackManager = CallbackManager.Factory.create();
		// Results reach this callback only when onActivityResult forwards them to
		// mCallbackManager.
		LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult loginResult) {
				// The Graph lookup result becomes an OAuthAuthenticationResponse; any failure of
				// it is reported as AUTHENTICATION_ERROR.
				disposables.add(mLoginRepository.facebookGraphRequest(loginResult)
					.compose(Util.applySchedulers())
					.subscribe(response -> handleOAuthResponse(response), e -> {
						Timber.e(e, "#oauth Graph Error: ");
						handleOAuthResponse(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR));
					}));
			}

			@Override
			public void onCancel() {
				// A cancelled login signs out and returns to IDLE without any message, as handled
				// in handleOAuthResponse.
				handleOAuthResponse(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.CANCELLED));
			}

			@Override
			public void onError(FacebookException exception) {
				Timber.d("#oauth FB EX " + exception.getMessage());
				handleOAuthResponse(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR));
			}
		});

		// Asks Google for the email and a server auth code for the backend client id;
		// onActivityResult puts that code into OAuthCredentials.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestEmail()
			.requestServerAuthCode(getResources().getString(R.string.google_oauth_backend_client_id))
			.build();
		mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

		mGoogleLoginButton = view.findViewById(R.id.google_login_button);
		mGoogleLoginButton.setOnClickListener((v)-> {
			changeState(State.OAUTH_SIGNING_IN_PROCESSING);
			oAuthLogout();
			// The result returns to onActivityResult under OAuthService.GOOGLE's request code.
			startActivityForResult(mGoogleSignInClient.getSignInIntent(), OAuthService.GOOGLE.getRequestCode());
		});

		if (!mFlavorCustomizations.loginShowSocialNetworks()) {
			view.findViewById(R.id.social_networks_buttons).setVisibility(View.GONE);
		}

		mEmailSignInButton = (MultiStateActionProcessButton) view.findViewById(R.id.email_sign_in_button);
		mEmailSignInButton.setMode(MultiStateActionProcessButton.Mode.ENDLESS);
		mEmailSignInButton.setOnClickListener(view1 -> changeState(State.REGULAR_PAIRING_PROCESSING));
		mEmailSignInButton.setOnTouchListener(mLoginLongClickListener.getCustomLongClickListener(LOGIN_LONG_CLICK_DURATION_MILLIS, view12 -> {
			Timber.d("secret click");
			startActivity(new Intent(getActivity(), ApiUrlActivity.class));
		}));
		// The button starts enabled and without progress.
		showLoginButtonProgress(false);

		// prefill stored login & pass once, then clear them
		String login = mSharedPreferences.getString("Login", null);
		String password = mSharedPreferences.getString("Password", null);
		if (login != null && password != null && !login.isEmpty() && !password.isEmpty()) {
			mEmailView.setText(login);
			mPasswordView.setText(password);
			// Putting null removes both keys, so the values are used to prefill only once.
			mSharedPreferences.edit().putString("Login", null).putString("Password", null).apply();
		}

		// Runs after the prefill, so a saved account user name overwrites the prefilled login in
		// the email field.
		String userName = mAccountPreferences.getUserName();
		if (userName != null) {
			mEmailView.setText(userName);
		}

		Button buttonCreateAccount = view.findViewById(R.id.register_button);
		buttonCreateAccount.setOnClickListener(view13 -> mWebPageOpenUiHelper.openWebPage(getResources().getString(R.string.register_url), LoginFragment.this));
		// This and the more-info button start hidden; the forgotten-password link stays visible.
		buttonCreateAccount.setVisibility(View.GONE);

		Button buttonForget = view.findViewById(R.id.forgotten_password);
		buttonForget.setOnClickListener(view14 -> mWebPageOpenUiHelper.openWebPage(getResources().getString(R.string.forgotten_password_url), LoginFragment.this));

		Button buttonMoreInfo = view.findViewById(R.id.more_info);
		buttonMoreInfo.setOnClickListener(view16 -> mWebPageOpenUiHelper.openWebPage(getResources().getString(R.string.service_info_url), LoginFragment.this));
		buttonMoreInfo.setVisibility(View.GONE);

		TextView apiUrl = view.findViewById(R.id.login_api_url);
		String customUrl = mAppPreferences.getCustomApiUrl();
		// The custom API URL label is shown only when one is set.
		if (customUrl != null) {
			apiUrl.setVisibility(View.VISIBLE);
			apiUrl.setText(customUrl);
		}

		// Called last, so flavor code gets the fully set-up view.
		mFlavorCustomizations.onLoginFragmentCreateView(this, view);

		return view;
	}

	/**
	 * Sets mState first, then runs the entry action of the new state. Calling it with the current
	 * state, as onViewStateRestored does, repeats that action. OAUTH_SIGNING_IN_PROCESSING only
	 * shows the spinner and waits for handleOAuthResponse, while PENDING_FINISH_LINKING falls to
	 * the default and waits for onResume.
	 */
	private void changeState(State state) {
		mState = state;
		Timber.d("#oauth #status is now %s", mState);
		switch (mState) {
			case REGULAR_PAIRING_PROCESSING:
				// Clearing the credentials marks the attempt as regular, so a later overwrite
				// confirmation retries the regular path.
				mCredentials = null;
				// First attempts pass true; the overwrite retries after the confirm-unpair dialog
				// pass false.
				regularLoginAttempt(true);
				break;
			case REGULAR_PAIRING_PROCESSING_OVERWRITE:
				regularLoginAttempt(false);
				break;
			case OAUTH_SIGNING_IN_PROCESSING:
				// The isShowing checks keep repeated entries, such as a restore or a retry, from
				// showing the dialog twice.
				if (!mOAuthProgressDialog.isShowing()) {
					mOAuthProgressDialog.show();
				}
				break;
			case OAUTH_PAIRING_PROCESSING:
				if (!mOAuthProgressDialog.isShowing()) {
					mOAuthProgressDialog.show();
				}
				oAuthLoginAttempt(true);
				break;
			case OAUTH_PAIRING_PROCESSING_OVERWRITE:
				if (!mOAuthProgressDialog.isShowing()) {
					mOAuthProgressDialog.show();
				}
				oAuthLoginAttempt(false);
				break;
			case ALERT_DISPLAYED:
				if (mOAuthProgressDialog.isShowing()) {
					mOAuthProgressDialog.dismiss();
				}
				// Set on each entry because the dialog was built with the text mAlertMessage had
				// at view creation.
				mLoginResultDialog.setMessage(mAlertMessage);
				if (!mLoginResultDialog.isShowing()) {
					mLoginResultDialog.show();
				}
				break;
			case IDLE:
				if (mOAuthProgressDialog.isShowing()) {
					mOAuthProgressDialog.dismiss();
				}
				if (mLoginResultDialog.isShowing()) {
					mLoginResultDialog.dismiss();
				}
				break;
			case FINISH_LINKING:
				// Non-null only after OAuthLinkingActivity returned RESULT_OK to this instance.
				if (mLinkingCompletedCredentials != null) {
					onUserLogged(mLinkingCompletedCredentials);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Attempts to sign in with the account specified by the login form.
	 * If there are form errors (invalid email, missing fields, etc.), the
	 * errors are presented and no actual login attempt is made.
	 */
	public void regularLoginAttempt(boolean testMode) {
		// testMode is passed unchanged to LoginRepository.regularPairing.
		Timber.d("regularLoginAttempt");

		// Reset errors.
		mEmailView.setError(null);
		mPasswordView.setError(null);

		// Store values at the time of the login attempt.
		String email = mEmailView.getText().toString();
		String password = mPasswordView.getText().toString();

		// Check for a valid password.
		if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
			mPasswordView.setError(getString(R.string.error_invalid_password));
			changeState(State.IDLE);
			return;
		}

		// Check for a valid email address.
		if (TextUtils.isEmpty(email)) {
			mEmailView.setError(getString(R.string.error_field_required));
			changeState(State.IDLE);
			return;
		} else if (!isEmailValid(email)) {
			mEmailView.setError(getString(R.string.error_invalid_email));
			changeState(State.IDLE);
			return;
		}

		// Progress stays on until onUserLogged or doOnError turns it off.
		showLoginButtonProgress(true);
		// The typed email goes along so the saved account uses it rather than the email in the
		// server response.
		disposables.add(mLoginRepository.regularPairing(email, password, testMode)
			.compose(Util.applySchedulers())
			.subscribe(result -> handleCreatePairingResponse(result, email), e -> doOnError(e)));
	}

	public void oAuthLoginAttempt(boolean testmode) {
		// Reads mCredentials set by a SUCCESS response, the linking result or a restore; the saved
		// email then comes from the server response.
		disposables.add(mLoginRepository.oAuthPairing(mCredentials, testmode)
			.compose(Util.applySchedulers())
			.subscribe(result -> handleCreatePairingResponse(result), e -> doOnError(e)));
	}

	/**
	 * The Facebook logout runs every time; Google signOut runs only while a Google account is
	 * still signed in.
	 */
	private void oAuthLogout() {
		LoginManager.getInstance().logOut();
		if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
			mGoogleSignInClient.signOut();
		}
	}

	private void handleCreatePairingResponse(ApiCallResult<CreatePairingResponse> result) {
		// Entering IDLE first dismisses the OAuth spinner for both outcomes.
		changeState(State.IDLE);
		Timber.d("#oauth handleCreatePairingResponse");
		if (!result.isSuccess()) {
			doOnError(result.getCallResult().getErrorType());
		} else {
			CreatePairingResponse response = result.getResult();
			onUserLogged(response.getEmail(), response.getPassword(), response.getDeviceId());
		}
	}

	private void handleCreatePairingResponse(ApiCallResult<CreatePairingResponse> result, String email) {
		changeState(State.IDLE);
		if (!result.isSuccess()) {
			doOnError(result.getCallResult().getErrorType());
		} else {
			CreatePairingResponse response = result.getResult();
			// Fallback only for a null email; regularLoginAttempt always passes the typed text.
			if (email == null) { email = response.getEmail(); }
			onUserLogged(email, response.getPassword(), response.getDeviceId());
		}
	}

	private void handleOAuthResponse(OAuthAuthenticationResponse response) {
		Timber.d("#oauth handleResponse %s", response);
		switch (response.getStatus()) {
			case SUCCESS:
				// Stored before the state change because OAUTH_PAIRING_PROCESSING reads
				// mCredentials in oAuthLoginAttempt.
				mCredentials = response.getCredentials();
				changeState(State.OAUTH_PAIRING_PROCESSING);
				break;
			case CANCELLED:
				oAuthLogout();
				changeState(State.IDLE);
				break;
			case PERMISSIONS_ERROR:
			// Both statuses sign out and pass an OAuthAuthenticationException to doOnError, which
			// shows the OAuth alert when online and a network toast when offline.
			case AUTHENTICATION_ERROR:
				oAuthLogout();
				doOnError(new OAuthAuthenticationException());
				break;
			default:
				break;
		}
	}

	private void doOnError(ResultStatusCallResult.ErrorType errorType) {
		doOnError(null, errorType);
	}

	private void doOnError(Throwable throwable) {
		doOnError(throwable, null);
	}

	/**
	 * Resets to IDLE and an idle button, then chooses an action and a message; the offline check
	 * comes first and overrides every other case. For example, BAD_LOGIN while online gives a long
	 * toast with error_bad_login, while an unrecognised throwable while online gives an alert with
	 * the plain error text.
	 */
	private void doOnError(Throwable throwable, ResultStatusCallResult.ErrorType errorType) {
		Timber.d("#oauth doOnError");
		changeState(State.IDLE);
		showLoginButtonProgress(false);

		// NONE stays for the cases that hand over to their own screen: the confirm-unpair dialog
		// and the linking activity.
		ErrorHandleAction errorHandleAction = ErrorHandleAction.NONE;
		String errorMessage = getString(R.string.error);

		if (!mNetInfo.isConnected()){
			// offline
			errorHandleAction = ErrorHandleAction.TOAST;
			errorMessage = getString(R.string.error_network_connection);
		} else if (errorType == null) {
			// regular error
			if (throwable instanceof OAuthAuthenticationException) {
				errorHandleAction = ErrorHandleAction.ALERT;
				errorMessage = getString(R.string.error_oauth_authentication);
			} else if (throwable instanceof ServerResponseCodeException) {
				errorHandleAction = ErrorHandleAction.TOAST;
				errorMessage = getString(R.string.error_network_connection);
			} else {
				errorHandleAction = ErrorHandleAction.ALERT;
			}
		} else {
			Timber.d("#oauth errortype %s", errorType);
			switch (errorType) {
				case BAD_LOGIN:
					errorHandleAction = ErrorHandleAction.TOAST;
					errorMessage = getString(R.string.error_bad_login);
					break;
				case INACTIVE:
					errorHandleAction = ErrorHandleAction.TOAST;
					errorMessage = getString(R.string.error_inactive);
					break;
				case PAIRING_LIMIT_REACHED:
				case DEVICE_LIMIT_REACHED:
					// ask whether to overwrite an existing pairing
					ConfirmUnpairDialogFragment confirmUnpairDialogFragment = new ConfirmUnpairDialogFragment();
					confirmUnpairDialogFragment.show(getFragmentManager(), CONFIRM_UNPAIR_DIALOG_TAG);
					break;
				case INVALID_TOKEN:
					errorHandleAction = ErrorHandleAction.ALERT;
					errorMessage = getString(R.string.error_oauth_authentication) + " (Invalid token)";
					break;
				case NOT_LOGGED:
					errorHandleAction = ErrorHandleAction.ALERT;
					errorMessage = getString(R.string.err_not_logged);
					break;
				case NOT_LINKED:
					Timber.d("#oauth not linked branch");
					// Linking needs the social credentials; its result returns under
					// REQUEST_CODE_FINISH_OAUTH_LINKING.
					Intent linkingIntent = new Intent(getActivity(), OAuthLinkingActivity.class);
					linkingIntent.putExtra("credentials", mCredentials);
					startActivityForResult(linkingIntent, REQUEST_CODE_FINISH_OAUTH_LINKING);
					break;
				case BAD_TYPE:
					errorHandleAction = ErrorHandleAction.ALERT;
					// Appended to the generic error text set above.
					errorMessage += " (Attempt to sign in from bad device type)";
					break;
				default:
					// Any other error type falls back to a toast with the plain error text.
					errorHandleAction = ErrorHandleAction.TOAST;
					break;
			}
		}

		switch (errorHandleAction) {
			case NONE:
				break;
			case ALERT:
				// Stored first because entering ALERT_DISPLAYED copies mAlertMessage into the
				// dialog.
				mAlertMessage = errorMessage;
				changeState(State.ALERT_DISPLAYED);
				break;
			case TOAST:
				mToastFactory.make(errorMessage, Toast.LENGTH_LONG).show();
				break;
		}
	}

	private void hideSoftKeyboard() {
		// Nothing is hidden when no view in the activity has focus.
		View view = getActivity().getCurrentFocus();
		if (view == null) {
			return;
		}
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void onUserLogged(CreatePairingResponse response) {
		// Used by FINISH_LINKING with the pairing built from the linking activity's extras.
		onUserLogged(response.getEmail(), response.getPassword(), response.getDeviceId());
	}

	public void onUserLogged(String login, String password, String deviceId) {
		Timber.d("onUserLogged");
		// A result that arrives while the fragment is not added is dropped: nothing is saved and
		// no event is posted.
		if (!isAdded()) {
			return;
		}

		Timber.d("isAdded");
		showLoginButtonProgress(false);
		// The account is saved and the password field emptied before the event is posted.
		mAccountPreferences.saveImmediately(login, password, deviceId, false);
		mPasswordView.setText("");
		hideSoftKeyboard();

		// notify bus subscribers about the successful pairing
		mBus.post(new PairingSuccessEvent(login, password, deviceId));
	}

	private boolean isEmailValid(String email) {
		return !email.isEmpty();
	}

	private boolean isPasswordValid(String password) {
		return !password.isEmpty();
	}

	/**
	 * Shows or hides the progress on the sign-in button and disables it while in progress.
	 */
	private void showLoginButtonProgress(boolean show) {
		mEmailSignInButton.setEnabled(!show);
		// Progress 1 while a request runs and 0 when idle, in the ENDLESS mode set in
		// onCreateView.
		mEmailSignInButton.setProgress(show ? 1 : 0);
	}

	@Subscribe
	public void onConfirmUnpairDialogConfirmed(ConfirmUnpairDialogConfirmedEvent event) {
		// A non-null mCredentials picks the OAuth retry. It is set by OAuth success, by the
		// linking result and by state restore, and a regular login attempt clears it.
		if (mCredentials == null) {
			changeState(State.REGULAR_PAIRING_PROCESSING_OVERWRITE);
		} else {
			changeState(State.OAUTH_PAIRING_PROCESSING_OVERWRITE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Timber.d("#oauth #onActivityResult requestCode: %d , resultCode: %d", requestCode, resultCode);

		// Forwarding lets mCallbackManager call the FacebookCallback registered in onCreateView.
		if (requestCode == OAuthService.FACEBOOK.getRequestCode()) {
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == OAuthService.GOOGLE.getRequestCode()) {
			Timber.d("#oauth SHA1 %s", CertificateUtil.getCertificateSHA1Fingerprint(getActivity()));
			Task<GoogleSignInAccount> signInAccount = GoogleSignIn.getSignedInAccountFromIntent(data);
			Timber.d("#oauth Google Client ID %s", getResources().getString(R.string.server_client_id));
			try {
				// getResult(ApiException.class) throws ApiException when Google sign-in failed,
				// mapped to AUTHENTICATION_ERROR; an IllegalArgumentException is mapped to
				// PERMISSIONS_ERROR.
				GoogleSignInAccount account = signInAccount.getResult(ApiException.class);
				Timber.d("#oauth probably OK Account: %s", account.getId());
				// A missing photo URL is passed on as null.
				handleOAuthResponse(new OAuthAuthenticationResponse(
					OAuthAuthenticationResponse.Status.SUCCESS,
					new OAuthCredentials(
						OAuthService.GOOGLE,
						signInAccount.getResult().getId(),
						signInAccount.getResult().getServerAuthCode(),
						signInAccount.getResult().getDisplayName(),
						signInAccount.getResult().getEmail(),
						signInAccount.getResult().getPhotoUrl() == null ? null : signInAccount.getResult().getPhotoUrl().toString()
					)
				));
			} catch (ApiException e) {
				handleOAuthResponse(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR));
			} catch (IllegalArgumentException e) {
				handleOAuthResponse(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.PERMISSIONS_ERROR));
			}
		} else if (requestCode == REQUEST_CODE_FINISH_OAUTH_LINKING) {
			if (resultCode == Activity.RESULT_OK) {
				// The returned credentials replace the current ones, so a later overwrite retry
				// takes the OAuth path.
				mCredentials = (OAuthCredentials) data.getParcelableExtra("credentials");
				mLinkingCompletedCredentials = new CreatePairingResponse(
					data.getStringExtra("email"),
					data.getStringExtra("password"),
					data.getStringExtra("deviceId")
				);
				// onResume runs after this callback and moves PENDING_FINISH_LINKING to
				// FINISH_LINKING, which calls onUserLogged.
				changeState(State.PENDING_FINISH_LINKING);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled linking only signs out; the state stays IDLE as doOnError left it.
				oAuthLogout();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// All three are read back in onViewStateRestored.
		outState.putParcelable("credentials", mCredentials);
		outState.putString("alertMessage", mAlertMessage);
		outState.putSerializable("state", mState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration lasts only from here to onPause, so bus events are handled only while
		// resumed.
		mBus.register(this);
		Timber.d("onResume");

		// finish the linking deferred in onActivityResult
		if (mState == State.PENDING_FINISH_LINKING) {
			changeState(State.FINISH_LINKING);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Without a bundle the fields keep their values, IDLE and empty text for a new fragment.
		if (savedInstanceState != null) {
			mCredentials = savedInstanceState.getParcelable("credentials");
			mAlertMessage = savedInstanceState.getString("alertMessage");
			mState = (State) savedInstanceState.getSerializable("state");
		}
		// Replays the entry action of the restored state with the dialogs built in onCreateView:
		// an alert shows again and a processing state starts its request again.
		changeState(mState);
	}

	@Override
	public void onPause() {
		mLoginLongClickListener.pause();
		mBus.unregister(this);
		Timber.d("onPause");
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Clearing the pending subscriptions keeps their results from reaching the views and
		// dialogs of the destroyed view.
		disposables.clear();
		// The dialogs belong to the activity window, so they are dismissed here; a restore from
		// saved state shows them again.
		if (mOAuthProgressDialog.isShowing()) {
			mOAuthProgressDialog.dismiss();
		}
		if (mLoginResultDialog.isShowing()) {
			mLoginResultDialog.dismiss();
		}
		super.onDestroyView();
	}

	/**
	 * Only changeState acts on these values; PENDING_FINISH_LINKING and FINISH_LINKING are used
	 * only by the linking path.
	 */
	private enum State {
		IDLE, REGULAR_PAIRING_PROCESSING, REGULAR_PAIRING_PROCESSING_OVERWRITE, OAUTH_SIGNING_IN_PROCESSING, OAUTH_PAIRING_PROCESSING, OAUTH_PAIRING_PROCESSING_OVERWRITE, PENDING_FINISH_LINKING, FINISH_LINKING, ALERT_DISPLAYED;
	}

	/**
	 * How doOnError reports a failure; NONE means another dialog or activity takes over.
	 */
	private enum ErrorHandleAction {
		NONE, TOAST, ALERT;
	}

}
