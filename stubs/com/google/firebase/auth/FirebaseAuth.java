// Stand-in for the Firebase Auth SDK (not served by any registry): an in-memory auth service.
// Email and phone accounts live in this process only; failures use the real error codes and
// exception classes. No mail or SMS is sent: password-reset requests are recorded and the SMS code
// of a phone verification is readable with PhoneAuthProvider.getLastCodeSentForTest(). Auth-state
// listeners are called when added and after every sign-in or sign-out; a listener added on the main
// Looper thread is called through a main-Looper Handler, any other directly. One instance per
// process; tests reset it with clearForTest(). Creating an account also creates its users/{uid}
// document in the Firestore stand-in, as the backend's account trigger does.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirebaseAuth {
  public interface AuthStateListener {
    void onAuthStateChanged(@NotNull FirebaseAuth auth);
  }

  private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
  private static final Pattern PHONE = Pattern.compile("^\\+[1-9][0-9]{6,14}$");
  private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom RANDOM = new SecureRandom();
  private static FirebaseAuth instance;

  private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
  private final Map<String, String[]> verifications = new HashMap<>();
  private final Map<String, String> lastCodes = new HashMap<>();
  private final List<String> passwordResetEmails = new ArrayList<>();
  private final List<Registration> listeners = new CopyOnWriteArrayList<>();
  private FirebaseUser currentUser;

  private FirebaseAuth() {}

  @NotNull
  public static synchronized FirebaseAuth getInstance() {
    // The SDK's getInstance returns the auth of the default FirebaseApp and throws
    // IllegalStateException when no app is initialized. This stub builds its single instance on
    // first call with no app at all.
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  /** Test-only: deletes every account, signs out and drops listeners and recorded requests. */
  public static synchronized void clearForTest() {
    FirebaseAuth auth = getInstance();
    synchronized (auth) {
      auth.accounts.clear();
      auth.verifications.clear();
      auth.lastCodes.clear();
      auth.passwordResetEmails.clear();
      auth.currentUser = null;
    }
    auth.listeners.clear();
  }

  /** Test-only: the emails passed to sendPasswordResetEmail that named an existing account. */
  @NotNull
  public synchronized List<String> getPasswordResetEmailsForTest() {
    return new ArrayList<>(passwordResetEmails);
  }

  @Nullable
  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  @Nullable
  public synchronized String getUid() {
    return currentUser == null ? null : currentUser.getUid();
  }

  public void setLanguageCode(@NotNull String languageCode) {
    // Only used for emails and SMS, which are never sent.
  }

  @NotNull
  public Task<AuthResult> createUserWithEmailAndPassword(@NotNull String email, @NotNull String password) {
    FirebaseUser user;
    synchronized (this) {
      if (!EMAIL.matcher(email).matches()) {
        return Tasks.forException(invalidEmail());
      }
      if (password.length() < 6) {
        return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
            "The given password is invalid. [ Password should be at least 6 characters ]"));
      }
      if (findByEmail(email) != null) {
        return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
            "The email address is already in use by another account."));
      }
      user = newAccount();
      user.email = email.toLowerCase(Locale.US);
      user.password = password;
    }
    createUserDocument(user);
    // Every task here comes from Tasks.forResult or Tasks.forException, so it is already complete
    // when returned, and listeners run before it returns. The SDK's tasks complete later, after
    // the server answers.
    return signIn(user, true);
  }

  @NotNull
  public Task<AuthResult> signInWithEmailAndPassword(@NotNull String email, @NotNull String password) {
    FirebaseUser user;
    synchronized (this) {
      if (!EMAIL.matcher(email).matches()) {
        return Tasks.forException(invalidEmail());
      }
      user = findByEmail(email);
      if (user == null) {
        return Tasks.forException(userNotFound());
      }
      if (!password.equals(user.password)) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
            "The password is invalid or the user does not have a password."));
      }
    }
    return signIn(user, false);
  }

  @NotNull
  public Task<AuthResult> signInWithCredential(@NotNull AuthCredential credential) {
    FirebaseUser user;
    boolean isNew = false;
    synchronized (this) {
      String phoneNumber;
      try {
        phoneNumber = verifiedPhoneNumber(credential);
      } catch (FirebaseAuthException e) {
        return Tasks.forException(e);
      }
      user = findByPhone(phoneNumber);
      if (user == null) {
        user = newAccount();
        user.phoneNumber = phoneNumber;
        isNew = true;
      }
    }
    if (isNew) {
      createUserDocument(user);
    }
    return signIn(user, isNew);
  }

  public void signOut() {
    synchronized (this) {
      if (currentUser == null) {
        return;
      }
      currentUser = null;
    }
    notifyListeners();
  }

  @NotNull
  public Task<Void> sendPasswordResetEmail(@NotNull String email) {
    synchronized (this) {
      if (!EMAIL.matcher(email).matches()) {
        return Tasks.forException(invalidEmail());
      }
      if (findByEmail(email) == null) {
        return Tasks.forException(userNotFound());
      }
      passwordResetEmails.add(email);
    }
    return Tasks.forResult(null);
  }

  public void addAuthStateListener(@NotNull AuthStateListener listener) {
    Registration registration = new Registration(listener);
    listeners.add(registration);
    registration.call(this);
  }

  public void removeAuthStateListener(@NotNull AuthStateListener listener) {
    listeners.removeIf(registration -> registration.listener == listener);
  }

  // ---- used by FirebaseUser and PhoneAuthProvider ----

  /** Records a phone verification and returns its id, or null when the number is not valid. */
  synchronized String startVerification(String phoneNumber) {
    if (phoneNumber == null || !PHONE.matcher(phoneNumber).matches()) {
      return null;
    }
    String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
    String verificationId = randomId(36);
    verifications.put(verificationId, new String[] {phoneNumber, code});
    lastCodes.put(phoneNumber, code);
    return verificationId;
  }

  synchronized String lastCode(String phoneNumber) {
    return lastCodes.get(phoneNumber);
  }

  /** The phone number a credential proves, or the error the real service gives. */
  synchronized String verifiedPhoneNumber(AuthCredential credential) throws FirebaseAuthException {
    if (!(credential instanceof PhoneAuthCredential)) {
      throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
          "The supplied auth credential is malformed or has expired.");
    }
    PhoneAuthCredential phone = (PhoneAuthCredential) credential;
    String[] verification = verifications.get(phone.verificationId);
    if (verification == null) {
      throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
          "The verification ID used to create the phone auth credential is invalid.");
    }
    if (!verification[1].equals(phone.smsCode)) {
      throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
          "The verification code from SMS/TOTP is invalid. Please check and enter the correct verification code again.");
    }
    return verification[0];
  }

  synchronized FirebaseUser findByPhone(String phoneNumber) {
    for (FirebaseUser user : accounts.values()) {
      if (phoneNumber.equals(user.phoneNumber)) {
        return user;
      }
    }
    return null;
  }

  synchronized boolean exists(FirebaseUser user) {
    return accounts.get(user.getUid()) == user;
  }

  void deleteAccount(FirebaseUser user) {
    boolean signedOut;
    synchronized (this) {
      accounts.remove(user.getUid());
      signedOut = currentUser == user;
      if (signedOut) {
        currentUser = null;
      }
    }
    if (signedOut) {
      notifyListeners();
    }
  }

  static FirebaseAuthInvalidUserException userNotFound() {
    return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
        "There is no user record corresponding to this identifier. The user may have been deleted.");
  }

  // ---- internals ----

  private Task<AuthResult> signIn(FirebaseUser user, boolean isNew) {
    boolean changed;
    synchronized (this) {
      changed = currentUser != user;
      currentUser = user;
    }
    if (changed) {
      notifyListeners();
    }
    return Tasks.forResult(new Result(user, isNew));
  }

  private FirebaseUser newAccount() {
    FirebaseUser user = new FirebaseUser(this, randomId(28));
    accounts.put(user.getUid(), user);
    return user;
  }

  private FirebaseUser findByEmail(String email) {
    for (FirebaseUser user : accounts.values()) {
      if (email.equalsIgnoreCase(user.email)) {
        return user;
      }
    }
    return null;
  }

  /** The backend's account trigger: users/{uid} holding the new account's email or phone number. */
  private static void createUserDocument(FirebaseUser user) {
    Map<String, Object> data = new HashMap<>();
    if (user.email != null) {
      data.put("email", user.email);
    } else {
      data.put("phoneNumber", user.phoneNumber);
    }
    FirebaseFirestore.getInstance().collection("users").document(user.getUid()).set(data);
  }

  private static FirebaseAuthInvalidCredentialsException invalidEmail() {
    return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
  }

  private static String randomId(int length) {
    StringBuilder id = new StringBuilder();
    for (int i = 0; i < length; i++) {
      id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
    }
    return id.toString();
  }

  private void notifyListeners() {
    for (Registration registration : listeners) {
      registration.call(this);
    }
  }

  /** A listener with the thread it is called on (see the top of this file). */
  private static final class Registration {
    final AuthStateListener listener;
    private final Executor executor;

    Registration(AuthStateListener listener) {
      this.listener = listener;
      Looper mainLooper = Looper.getMainLooper();
      if (mainLooper != null && Looper.myLooper() == mainLooper) {
        Handler handler = new Handler(mainLooper);
        executor = handler::post;
      } else {
        // Off the main Looper, a listener runs synchronously on the calling thread, whereas the
        // SDK delivers auth-state changes on the main thread.
        executor = Runnable::run;
      }
    }

    void call(FirebaseAuth auth) {
      executor.execute(() -> listener.onAuthStateChanged(auth));
    }
  }

  private static final class Result implements AuthResult, AdditionalUserInfo {
    private final FirebaseUser user;
    private final boolean isNew;

    Result(FirebaseUser user, boolean isNew) {
      this.user = user;
      this.isNew = isNew;
    }

    @Override
    public FirebaseUser getUser() {
      return user;
    }

    @Override
    public AdditionalUserInfo getAdditionalUserInfo() {
      return this;
    }

    @Override
    public boolean isNewUser() {
      return isNew;
    }
  }

  static AuthResult linkResult(FirebaseUser user) {
    return new Result(user, false);
  }
}
