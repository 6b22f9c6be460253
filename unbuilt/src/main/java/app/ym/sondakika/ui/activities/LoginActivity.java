// Inlined library code moved out of src/main/java/app/ym/sondakika/ui/activities/LoginActivity.java (replaced there by the public call it stands for); not built.
            GoogleSignInHelper helper = signInHelper;
            // Index = type - 1. Type 3 gives index 2 and the APPAUTH fallback action, type 4 gives
            // index 3 and a plain intent, and any other type gets the NO_IMPL action.
            int implementationType = helper.getImplementationType();
            int implementationIndex = implementationType - 1;
            // 0 stands for an unset implementation type
            if (implementationType == 0) {
                throw null;
            }
            Api.ApiOptions apiOptions = helper.apiOptions;
            Context context = helper.context;
            Intent intent;
            if (implementationIndex != 2) {
                if (implementationIndex != 3) {
                    GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                    GoogleSignInIntents.logger.a("getNoImplementationSignInIntent()", new Object[0]);
                    intent = GoogleSignInIntents.createSignInIntent(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = GoogleSignInIntents.createSignInIntent(context, (GoogleSignInOptions) apiOptions);
                }
            } else {
                GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                GoogleSignInIntents.logger.a("getFallbackSignInIntent()", new Object[0]);
                intent = GoogleSignInIntents.createSignInIntent(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            // The result is handled in onActivityResult under GOOGLE_LOGIN_REQUEST_CODE.
            startActivityForResult(intent, GOOGLE_LOGIN_REQUEST_CODE);
            LoginManager loginManager = LoginManager.Companion.getInstance();
            Collection<String> permissions = Arrays.asList("email", "public_profile");
            if (permissions != null) {
                for (String permission : permissions) {
                    if (LoginManager.Companion.isPublishPermission(permission)) {
                        throw new SdkException("Cannot pass a publish or manage permission (" + permission
                                + ") to a request for read authorization");
                    }
                }
            }
            LoginClient.Request request = loginManager.createLoginRequestWithConfig(new ReadPermissions(permissions));
            loginManager.startLogin(new LoginManager.ActivityStartActivityDelegate(this), request);
                Logger logger = GoogleSignInIntents.logger;
                SignInResult signInResult;
                // No intent gives status h. An intent without an account gives its own status, or
                // h if it has none. An intent with an account gives status f.
                if (data == null) {
                    signInResult = new SignInResult(null, Status.h);
                } else {
                    Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount signedIn = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    if (signedIn == null) {
                        signInResult = new SignInResult(null, status == null ? Status.h : status);
                    } else {
                        signInResult = new SignInResult(signedIn, Status.f);
                    }
                }
                Status resultStatus = signInResult.status;
                GoogleSignInAccount resultAccount;
                Task<GoogleSignInAccount> task;
                // The account is used only when status b is at most 0 and an account is present.
                // Otherwise the task fails, and getResult below surfaces that failure as
                // ApiException.
                if (resultStatus.b <= 0 && (resultAccount = signInResult.account) != null) {
                    task = Tasks.forResult(resultAccount);
                } else {
                    task = Tasks.forException(k1_2.k(resultStatus));
                }
                try {
                    GoogleSignInAccount acct = task.getResult(ApiException.class);
                    // Arguments go in the order token, first name, last name.
                    loginWithProvider("google", acct.d, acct.k, acct.l);
                } catch (ApiException exception) {
                    Status errorStatus = exception.mStatus;
            GoogleSignInOptions defaults = GoogleSignInOptions.k;
            new HashSet<>();
            new HashMap<>();
            Preconditions.checkNotNull(defaults);
            // Copying the set means the scope edits below leave defaults.b unchanged.
            HashSet<Scope> scopes = new HashSet<>(defaults.b);
            HashMap extensions = GoogleSignInOptions.d(defaults.i);
            scopes.add(GoogleSignInOptions.l);
            // Scope n is dropped whenever o is present.
            if (scopes.contains(GoogleSignInOptions.o)) {
                Scope redundantScope = GoogleSignInOptions.n;
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope);
                }
            }
            // Scope l was added just above, so scopes is never empty here and this test reduces to
            // defaults.d.
            if (defaults.d && (defaults.c == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.m);
            }
            // Rebuilds the options with the edited scope list and extensions. Every other field is
            // taken over from defaults unchanged.
            GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), defaults.c,
                    defaults.d, defaults.e, defaults.f, defaults.g, defaults.h, extensions, defaults.j);

            (signInHelper = new GoogleSignInHelper(this, options)).initialize();
            this.callbackManager = new CallbackManagerImpl();
            LoginManager.Companion companion = LoginManager.Companion;
            LoginManager loginManager = companion.getInstance();
            CallbackManagerImpl manager = this.callbackManager;
            TypeReference<LoginResult> callback = new TypeReference<LoginResult>() {};
            if (!(manager instanceof CallbackManagerImpl)) {
                throw new SdkException("Unexpected CallbackManager, please use the provided Factory.");
            }
            // The Facebook callback is keyed by the Login request-code offset, so
            // callbackManager.onActivityResult can route the Facebook result to this registration.
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            LoginCallbackRegistration registration = new LoginCallbackRegistration(loginManager, callback);
            manager.callbacks.put(requestCode, registration);

            // Log out of any previous Facebook session.
            companion.getInstance().logOut();
