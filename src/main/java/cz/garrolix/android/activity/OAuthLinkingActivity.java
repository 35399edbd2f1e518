/*
 * Lets a user who signed in through an external OAuth service link that identity to an account by
 * entering an email and password, and returns the pairing data to the caller. onCreate reads the
 * OAuthCredentials from the launching intent or from saved state, fills the profile header, builds
 * one reusable error dialog and wires the buttons. The link button moves the State machine in
 * changeState into a linking state, which runs attemptLink; its asynchronous result reaches
 * handleLinkingResponse or the doOnError overloads. Errors end in a toast, in the error dialog
 * through ALERT_DISPLAYED, or in an unpair confirmation whose answer comes back over the event bus
 * and starts another link attempt. mState and mAlertMessage are saved with the instance, so a
 * recreated screen replays its last state.
 */
package cz.garrolix.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.auth.OAuthAuthenticationException;
import cz.garrolix.android.auth.OAuthCredentials;
import cz.garrolix.android.auth.OAuthLinkingResponse;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.event.ConfirmUnpairDialogConfirmedEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.ui.MultiStateActionProcessButton;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class OAuthLinkingActivity extends AppCompatActivity {

    /**
     * Chosen by doOnError to decide how an error is shown: NONE shows nothing more, TOAST shows a
     * long toast, and ALERT stores the text and opens the error dialog.
     */
    private enum ErrorHandleAction {
        NONE,
        TOAST,
        ALERT
    }

    /**
     * Screen state set only through changeState; it is saved in onSaveInstanceState and replayed
     * by onRestoreInstanceState, so a recreated activity runs the link attempt again or shows the
     * alert again.
     */
    private enum State {
        IDLE,
        LINKING,
        LINKING_OVERWRITE,
        ALERT_DISPLAYED,
    }

    // Dependencies

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject @Named("backArrow") VectorDrawableCompat mBackArrow;
    @Inject AccountPreferences mAccountPreferences;
    @Inject AccountManagerUtil mAccountManagerUtil;
    @Inject NetInfo mNetInfo;
    @Inject ToastFactory mToastFactory;
    @Inject LoginRepository mLoginRepository;
    @Inject FlavorCustomizations mFlavorCustomizations;
    @Inject WebPageOpenUiHelper mWebPageOpenUiHelper;
    @Inject Picasso mPicasso;
    @Inject MainThreadBus mBus;

    // Constants

    private static final String CONFIRM_UNPAIR_DIALOG_TAG = "confirm_unpair";

    // Variables

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Identity from the OAuth service, read by onCreate for the profile header, by the register
     * button and by every link request, so it must arrive either as the intent extra or in the
     * saved bundle.
     */
    private OAuthCredentials mCredentials;
    private State mState = State.IDLE;
    /**
     * Text for the error dialog; it is saved with the instance so the dialog rebuilt in onCreate
     * starts with the same message.
     */
    private String mAlertMessage = "";

    // Views

    private EditText mEmailView;
    private EditText mPasswordView;
    private MultiStateActionProcessButton mEmailSignInButton;
    /**
     * Built once in onCreate and reused for every alert; changeState sets its message before
     * showing it, and both its OK button and cancelling return the screen to IDLE.
     */
    private AlertDialog mLinkingResultDialog;

    // Interface

    public static final int ACTIVITY_CODE = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before any use of the injected fields below, such as the back
        // arrow, Picasso and the bus.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_oauth_linking);

        Timber.d("#oauth Linking activity started");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Home is handled both here and in onOptionsItemSelected; either path just closes the
        // screen without calling setResult.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
            return false;
        });
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The injected back-arrow drawable is tinted with the theme's action bar filter colour
            // before it becomes the up indicator.
            mBackArrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_ActionBarItemFilter), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(mBackArrow);
        }

        // The intent extra takes priority; the saved bundle is read only when the launching intent
        // carries no credentials.
        if (getIntent().getParcelableExtra("credentials") != null) {
            mCredentials = getIntent().getParcelableExtra("credentials");
        } else if (savedInstanceState != null) {
            mCredentials = savedInstanceState.getParcelable("credentials");
        }

        // Restore state
        if (savedInstanceState != null) {
            // The restored values are only stored here; onRestoreInstanceState later passes mState
            // to changeState, which acts on it.
            mState = (State) savedInstanceState.getSerializable("state");
            mAlertMessage = savedInstanceState.getString("alertMessage");
        }

        // Create linking result dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error));
        builder.setCancelable(true);
        // At this point the message is the restored one, or the empty initial value on a fresh
        // start; changeState replaces it before each show.
        builder.setMessage(mAlertMessage);
        // OK button
        builder.setNeutralButton(android.R.string.ok, (dialog, id) -> changeState(State.IDLE));
        // Cancelled
        builder.setOnCancelListener(dialog -> changeState(State.IDLE));

        mLinkingResultDialog = builder.create();

        // Fill user fields
        ((TextView) findViewById(R.id.profile_name)).setText(mCredentials.getName());
        ((TextView) findViewById(R.id.profile_email)).setText(mCredentials.getEmail());

        CircleImageView mProfileAvatar = findViewById(R.id.profile_avatar);
        // The placeholder drawable is shown in the avatar view while the image loads.
        mPicasso.load(mCredentials.getAvatar()).placeholder(R.drawable.oauth_profile_placeholder).into(mProfileAvatar);

        // Set up the login form.
        mEmailView = findViewById(R.id.email);

        mPasswordView = findViewById(R.id.password);

        // Link button
        mEmailSignInButton = findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setMode(MultiStateActionProcessButton.Mode.ENDLESS);
        // The tap goes through changeState rather than straight to attemptLink, so mState records
        // the attempt and survives recreation.
        mEmailSignInButton.setOnClickListener(view -> changeState(State.LINKING));

        showLoginButtonProgress(false);

        // Open oauth registration webpage
        Button mRegisterButton = findViewById(R.id.register_button);
        mRegisterButton.setOnClickListener(v -> {
            // The URL is a format resource filled with the service's string form and the auth
            // token from the credentials.
            String url = getResources().getString(R.string.oauth_callback_url, mCredentials.getService().getAsString(), mCredentials.getAuthToken());
            Timber.d("#oauth opening: %s", url);
            mWebPageOpenUiHelper.openWebPage(url, this);

            // Opening the registration page ends this screen with RESULT_CANCELED, so the caller
            // gets no pairing data.
            setResult(RESULT_CANCELED);
            finish();
        });

        // Open forgotten password webpage
        Button mForgottenPasswordButton = findViewById(R.id.forgotten_password);
        mForgottenPasswordButton.setOnClickListener(v -> mWebPageOpenUiHelper.openWebPage(getResources().getString(R.string.forgotten_password_url), this));

        // Open service info webpage
        Button mServiceInfoButton = findViewById(R.id.more_info);
        mServiceInfoButton.setOnClickListener(v -> mWebPageOpenUiHelper.openWebPage(getResources().getString(R.string.service_info_url), this));

        // Flavor-specific changes run last, after every view and listener above is set up.
        mFlavorCustomizations.onOAuthLinkingCreateView(this);
    }

    /**
     * Validates the form and starts the asynchronous link request, passing overrideExistingLink
     * straight to the repository. The password is checked before the email, so when both are empty
     * only the password error shows; every failed check returns the screen to IDLE and sends no
     * request.
     */
    public void attemptLink(boolean overrideExistingLink) {

        Timber.d("#oauth attemptLink");

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        // Check for a valid password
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
        }
        if (!isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            changeState(State.IDLE);
            return;
        }

        // Show loading state on button and attempt linking
        showLoginButtonProgress(true);

        // A delivered response goes to handleLinkingResponse and a failure to doOnError; the
        // subscription is added to disposables so onDestroy can dispose it.
        disposables.add(mLoginRepository
            .oAuthLinking(email, password, mCredentials, overrideExistingLink)
            .compose(Util.applySchedulers())
            .subscribe(this::handleLinkingResponse, this::doOnError));
    }

    /**
     * Records the new state and runs its side effect: IDLE closes the error dialog and resets the
     * button, each linking state calls attemptLink with its own flag, and ALERT_DISPLAYED puts
     * mAlertMessage into the dialog. When the dialog is already visible, ALERT_DISPLAYED only
     * updates its message.
     */
    private void changeState(State state) {
        mState = state;
        Timber.d("#oauth #status is now %s", state);
        switch (state) {
            case IDLE:
                if (mLinkingResultDialog != null && mLinkingResultDialog.isShowing()) mLinkingResultDialog.dismiss();
                showLoginButtonProgress(false);
                break;
            case LINKING:
                attemptLink(true);
                break;
            case LINKING_OVERWRITE:
                attemptLink(false);
                break;
            case ALERT_DISPLAYED:
                mLinkingResultDialog.setMessage(mAlertMessage);
                if (mLinkingResultDialog != null && !mLinkingResultDialog.isShowing()) mLinkingResultDialog.show();
                break;
        }
    }

    /**
     * On success, clears the account preferences and removes every account through
     * AccountManagerUtil, then finishes with RESULT_OK and the email, device id and password from
     * the pairing response as extras. A failed response goes to doOnError with the API error type
     * from its call result.
     */
    private void handleLinkingResponse(OAuthLinkingResponse response) {
        Timber.d("#oauth Linking response %s", response);

        if (response.isSuccess()) {
            // Clear any accounts and settings
            mAccountPreferences.clear();
            mAccountManagerUtil.removeAllAccounts();

            showLoginButtonProgress(false);
            Timber.d("#oauth Linking success");

            // Success, finish with success result
            Intent data = new Intent();
            data.putExtra("email", response.getCreatePairingResponse().getEmail());
            data.putExtra("deviceId", response.getCreatePairingResponse().getDeviceId());
            data.putExtra("password", response.getCreatePairingResponse().getPassword());
            setResult(RESULT_OK, data);
            finish();
        } else {
            doOnError(response.getErrorDetails().getCallResult().getErrorType());
        }
    }

    /**
     * Error consumer for the link request; carries a thrown error with no API error type.
     */
    private void doOnError(Throwable throwable) {
        doOnError(throwable, null);
    }

    /**
     * Used for failures reported inside a delivered response, so only the API error type is known.
     */
    private void doOnError(ResultStatusCallResult.ErrorType errorType) {
        doOnError(null, errorType);
    }

    /**
     * Resets the screen to IDLE, then picks an action and a text. Connectivity is checked first,
     * so any error while offline becomes a network toast, whatever its type. With no error type
     * the exception class decides; otherwise the API error type does. For example BAD_TYPE gives
     * an alert with the generic error text plus the device type note, while DEVICE_LIMIT_REACHED
     * leaves the action at NONE and only opens the unpair confirmation.
     */
    private void doOnError(Throwable throwable, ResultStatusCallResult.ErrorType errorType) {
        Timber.d("#oauth doOnError %s %s", throwable, errorType);

        changeState(State.IDLE);
        showLoginButtonProgress(false);

        ErrorHandleAction errorHandleAction = ErrorHandleAction.NONE;
        // This default text is used by the unexpected-error alert and the default API toast, and
        // it is the prefix BAD_TYPE appends to.
        String errorText = getString(R.string.error);

        // Get action and text according to exception type
        if (!mNetInfo.isConnected()) {
            // Network error
            errorHandleAction = ErrorHandleAction.TOAST;
            errorText = getString(R.string.error_network_connection);
        } else if (errorType == null) {
            // Non api error
            if (throwable instanceof OAuthAuthenticationException) {
                errorHandleAction = ErrorHandleAction.ALERT;
                errorText = getString(R.string.error_oauth_authentication);
            } else if (throwable instanceof ServerResponseCodeException) {
                errorHandleAction = ErrorHandleAction.TOAST;
                errorText = getString(R.string.error_network_connection);
            } else {
                // Unexpected error
                errorHandleAction = ErrorHandleAction.ALERT;
            }
        } else {
            // Api error
            Timber.d("#oauth errortype %s", errorType);

            switch (errorType) {
                case NOT_LOGGED:
                    errorHandleAction = ErrorHandleAction.ALERT;
                    errorText = getString(R.string.err_not_logged);
                    break;
                case BAD_LOGIN:
                    errorHandleAction = ErrorHandleAction.TOAST;
                    errorText = getString(R.string.error_bad_login);
                    break;
                case INACTIVE:
                    errorHandleAction = ErrorHandleAction.TOAST;
                    errorText = getString(R.string.error_inactive);
                    break;
                case DEVICE_LIMIT_REACHED:
                // Both limits share the confirmation dialog; a ConfirmUnpairDialogConfirmedEvent
                // arriving later on the bus moves the screen to LINKING_OVERWRITE.
                case PAIRING_LIMIT_REACHED:
                    // Show overwrite dialog
                    new ConfirmUnpairDialogFragment().show(getSupportFragmentManager(), CONFIRM_UNPAIR_DIALOG_TAG);
                    break;
                case INVALID_TOKEN:
                    errorHandleAction = ErrorHandleAction.ALERT;
                    errorText = getString(R.string.error_oauth_authentication) + " (Invalid token)";
                    break;
                case BAD_TYPE:
                    errorHandleAction = ErrorHandleAction.ALERT;
                    errorText += " (Attempt to sign in from bad device type)";
                    break;
                case OVER_LIMIT:
                    // Account is already linked
                    errorHandleAction = ErrorHandleAction.ALERT;
                    errorText = getString(R.string.error_account_already_linked);
                    break;
                default:
                    errorHandleAction = ErrorHandleAction.TOAST;
                    break;
            }
        }

        // Perform action
        switch (errorHandleAction) {
            case ALERT:
                // The message has to be stored before the state change, because ALERT_DISPLAYED
                // reads mAlertMessage into the dialog.
                mAlertMessage = errorText;
                changeState(State.ALERT_DISPLAYED);
                break;
            case TOAST:
                mToastFactory.make(errorText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts any non-empty string; no format check is made.
     */
    private boolean isEmailValid(String email) {
        return !email.isEmpty();
    }

    private boolean isPasswordValid(String password) {
        return !password.isEmpty();
    }

    /**
     * Shows or hides the progress state on the link button and disables it while in progress.
     */
    private void showLoginButtonProgress(final boolean show) {
        mEmailSignInButton.setEnabled(!show);
        mEmailSignInButton.setProgress((show) ? 1 : 0);
    }

    /**
     * Delivered only while the activity is registered on the bus; starts another link attempt
     * through the LINKING_OVERWRITE state.
     */
    @Subscribe
    public void onConfirmUnpairDialogConfirmed(ConfirmUnpairDialogConfirmedEvent event) {
        changeState(State.LINKING_OVERWRITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unpair confirmation reaches this screen only between resume and pause.
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    /**
     * Save instance state.
     * @param savedInstanceState Bundle to save
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Save credentials
        savedInstanceState.putParcelable("credentials", mCredentials);
        // Save state
        savedInstanceState.putSerializable("state", mState);
        // Save alert message
        savedInstanceState.putString("alertMessage", mAlertMessage);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Restore instance state.
     * @param savedInstanceState State bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the dialog and views already exist; replaying mState starts
        // the link request again or shows the saved alert after recreation.
        super.onRestoreInstanceState(savedInstanceState);

        changeState(mState);
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables first stops a late link result from reaching this finished
        // activity; the dialog is then dismissed if it is still showing.
        disposables.clear();

        if (mLinkingResultDialog != null && mLinkingResultDialog.isShowing()) mLinkingResultDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
