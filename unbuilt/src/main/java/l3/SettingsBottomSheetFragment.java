// Inlined library code moved out of src/main/java/l3/SettingsBottomSheetFragment.java (replaced there by the public call it stands for); not built.
        t1.e_2 navHostFragment = new t1.e_2();
        j0_2 childFragmentManager = j();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
        // The nav host goes into bottomSheetNavHost through the child fragment manager.
        transaction.d(R.id.bottomSheetNavHost, navHostFragment);

        /**
         * h() on the transaction is called before the nav host's X is read at the next step, and
         * the null check below depends on that order.
         */
        transaction.h();

        r1.t_2 navController = navHostFragment.X;
        // X is read right after h(). If it is still null the method throws rather than continue
        // without a controller.
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()".toString());
        }

        /**
         * The controller is kept in a field so later code on this object works with the same
         * instance.
         */
        this.navController = navController;
        /**
         * B.getValue() is cast to r1.u_2 and used only to inflate the settings graph.
         */
        r1.u_2 navInflater = (r1.u_2) this.navController.B.getValue();
        r1.t_2 controller = this.navController;
        /**
         * b() turns the navigation_settings resource id into the graph object that r() receives
         * below.
         */
        r1.r graph = navInflater.b(R.navigation.navigation_settings);

        // The settings graph is set with no start arguments.
        controller.r(graph, null);
