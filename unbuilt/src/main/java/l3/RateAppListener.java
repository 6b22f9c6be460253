// Inlined library code moved out of src/main/java/l3/RateAppListener.java (replaced there by the public call it stands for); not built.
            ab.z_2 resultTask;
            // When r() is true no dialog starts and the result task is already complete with null.
            if (reviewInfo.r()) {
                resultTask = ab.l_2.e(null);
            } else {
                // Otherwise the dialog runs in a wrapper activity, and everything it needs travels
                // as intent extras.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.q());
                // The caller's decor view system UI visibility is copied under window_flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ab.j_2 taskCompletionSource = new ab.j_2<>();
                // The receiver is built from the review manager's b and the completion source
                // created just above.
                intent.putExtra("result_receiver", new jc.e_2(reviewManager.b, taskCompletionSource));
                // The wrapper activity reports back through the result receiver, which completes
                // taskCompletionSource.
                activity.startActivity(intent);
                // Either way resultTask is set; here it is the source's a field, so it completes
                // only when the receiver completes that source.
                resultTask = taskCompletionSource.a;
            }
