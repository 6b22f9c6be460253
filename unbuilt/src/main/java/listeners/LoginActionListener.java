            /**
             * The default case handles a click on an f_2 item of a c_2 view. It reads the item's
             * index from c() and, through the enclosing c_2, either calls f with z or dismisses k.
             */
            default: {
                com.google.android.exoplayer2.ui.c_2.f_2 featureItem =
                        (com.google.android.exoplayer2.ui.c_2.f_2) target;
                int selectedIndex = com.google.android.exoplayer2.ui.c_2.f_2.y;
                int itemIndex = featureItem.c();
                com.google.android.exoplayer2.ui.c_2 playerView = featureItem.this$0;
                // z is read once and passed to f in both index cases.
                android.view.View presentationView = playerView.z;
                // Item indexes 0 and 1 each pass a different member to f; any other index takes
                // the dismiss path.
                if (itemIndex == 0) {
                    playerView.f(playerView.g, presentationView);
                } else if (itemIndex == 1) {
                    playerView.f(playerView.i, presentationView);
                } else {
                    playerView.k.dismiss();
                }
                break;
            }
