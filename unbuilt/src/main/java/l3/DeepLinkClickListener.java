// Inlined library code moved out of src/main/java/l3/DeepLinkClickListener.java (replaced there by the public call it stands for); not built.
        r1.h_2 navHostController = bj.b_2.c(view);
        // When g() returns 1 the click navigates up through the graph; otherwise it calls l().
        if (navHostController.g() == 1) {
            // Each lookup guards against null, so a missing activity, intent or extras all lead
            // into the no-deep-link branch below.
            Activity currentActivity = navHostController.b;
            Intent intent = currentActivity != null ? currentActivity.getIntent() : null;
            Bundle extras = intent != null ? intent.getExtras() : null;
            // With no deep link ids in the launching intent, parents are walked from the current
            // destination. The first parent whose l differs from the child's id starts a new task.
            // If the root is reached, nothing happens.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                r1.q_2 currentDestination = navHostController.f();
                vh.i_2.c(currentDestination);
                // i starts as the current destination's h and currentNode as its parent b. Each
                // step compares a parent's l with the previous node's h.
                int i = currentDestination.h;
                r1.r currentNode = currentDestination.b;

                // Example: current h is 5, parent P1 has l 5 and h 8, then P2 has l 3 and h 9. P1
                // matches and the walk moves up; P2 differs, so the stack is rebuilt starting at
                // 9.
                while (true) {
                    if (currentNode == null) {
                        break;
                    }
                    if (currentNode.l != i) {
                        Bundle deepLinkBundle = new Bundle();
                        // The intent and its matched arguments are added only when the activity
                        // intent carries a data URI.
                        if (currentActivity != null && currentActivity.getIntent() != null && currentActivity.getIntent().getData() != null) {
                            deepLinkBundle.putParcelable("android-support-nav:controller:deepLinkIntent", currentActivity.getIntent());
                            r1.r navigationDestination = navHostController.c_4;
                            vh.i_2.c(navigationDestination);
                            Intent activityIntent = currentActivity.getIntent();
                            r1.q_2.b_2 deepLinkMatch = navigationDestination.k(new r1.o_2(activityIntent));
                            if (deepLinkMatch != null) {
                                deepLinkBundle.putAll(deepLinkMatch.a.c(deepLinkMatch.b));
                            }
                        }
                        r1.n_2 navBuilder = new r1.n_2(navHostController);
                        // The differing parent's h, not its l, becomes the start of the new stack,
                        // added with null arguments.
                        int startDestId = currentNode.h;
                        // Clearing d first leaves the parent as the only destination.
                        navBuilder.d.clear();
                        navBuilder.d.add(new r1.n_2.a_2(startDestId, null));
                        // c() runs only when the builder's c field is set, and every add below
                        // repeats this guard.
                        if (navBuilder.c != null) {
                            navBuilder.c();
                        }
                        // The bundle is attached even when empty, so the new stack always carries
                        // a deepLinkExtras entry.
                        navBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkBundle);
                        navBuilder.a().c();
                        // The activity is finished only after navBuilder.a().c() returns. With no
                        // activity the method returns without finishing anything.
                        if (currentActivity != null) {
                            currentActivity.finish();
                            return;
                        }
                        return;
                    }
                    // Moving up: this parent's h becomes the value the next parent's l is compared
                    // with.
                    i = currentNode.h;
                    currentNode = currentNode.b;
                }
                return;
            }

            // Deep link ids are present here. This path runs only when navHostController.f is
            // true; otherwise the click does nothing more.
            if (navHostController.f) {
                Activity activity = navHostController.b;
                vh.i_2.c(activity);
                Intent intent2 = activity.getIntent();
                Bundle extras2 = intent2.getExtras();
                vh.i_2.c(extras2);
                // The earlier check already found this id array in the activity's intent extras.
                int[] intArray = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
                vh.i_2.c(intArray);
                int length = intArray.length;
                // The ids are boxed into a list so the last one can be removed and the rest
                // iterated.
                ArrayList deepLinkIds = new ArrayList(length);

                for (int id : intArray) {
                    deepLinkIds.add(id);
                }

                ArrayList parcelableArrayList = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                if (deepLinkIds.isEmpty()) {
                    // An empty id array throws here rather than being ignored.
                    throw new NoSuchElementException("List is empty.");
                } else {
                    // The last id is popped as the target and earlier ids stay as the path. The
                    // args list is popped in step so indices stay aligned.
                    int destinationId = ((Number) deepLinkIds.remove(k1_2.o(deepLinkIds))).intValue();
                    if (parcelableArrayList != null) {
                        // An args list that exists but is empty also throws.
                        if (parcelableArrayList.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }

                        // bundle2 itself is never read afterwards.
                        Bundle bundle2 = (Bundle) parcelableArrayList.remove(k1_2.o(parcelableArrayList));
                    }

                    // With a single stored id nothing else happens.
                    if (!deepLinkIds.isEmpty()) {
                        // Example: ids [10, 20, 30] pop 30 as the target and leave [10, 20], so
                        // this lookup uses 30 in the graph from h().
                        r1.q_2 destination = r1.h_2.d(navHostController.h(), destinationId);
                        // A graph destination is replaced by its start destination id before
                        // comparing.
                        if (destination instanceof r1.r) {
                            int graphInit = r1.r.o;
                            // Only the start destination's h is kept, so a graph target is
                            // compared by where it starts.
                            int startDestinationId = r1.r.a_2.a((r1.r) destination).h;
                            destinationId = startDestinationId;
                        }

                        r1.q_2 currentDestination = navHostController.f();
                        // matchStartDest stays false when there is no current destination, so
                        // nothing is rebuilt.
                        boolean matchStartDest = false;
                        if (currentDestination != null) {
                            if (destinationId == currentDestination.h) {
                                matchStartDest = true;
                            }
                        }

                        // Rebuilds the stack only when the current destination matches, then
                        // finishes the activity.
                        if (matchStartDest) {
                            r1.n_2 navBuilder = new r1.n_2(navHostController);
                            // The launching intent goes under deepLinkIntent, and any saved
                            // deepLinkExtras bundle is merged over it, replacing equal keys.
                            jh.f_2 pair = new jh.f_2<>("android-support-nav:controller:deepLinkIntent", intent2);
                            Bundle deepLinkBundle = a.a_2.k(pair);
                            Bundle bundle4 = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (bundle4 != null) {
                                deepLinkBundle.putAll(bundle4);
                            }

                            navBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkBundle);
                            Iterator iterator = deepLinkIds.iterator();

                            // Each remaining id is added with the args bundle at the same index,
                            // or with null when no args list was sent.
                            for (int index = 0; iterator.hasNext(); ++index) {
                                Object item = iterator.next();
                                if (index < 0) {
                                    k1_2.F();
                                }

                                int id = ((Number) item).intValue();
                                // The args list must be at least as long as the id list, or get
                                // throws.
                                Bundle args = parcelableArrayList != null ? (Bundle) parcelableArrayList.get(index) : null;
                                navBuilder.d.add(new r1.n_2.a_2(id, args));
                                if (navBuilder.c != null) {
                                    navBuilder.c();
                                }
                            }

                            // As in the walk above, the stack is built through a().c() before the
                            // activity finishes.
                            navBuilder.a().c();
                            activity.finish();
                        }
                    }
                }
            }
        } else {
            navHostController.l();
        }
