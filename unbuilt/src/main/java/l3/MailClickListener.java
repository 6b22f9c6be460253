// Inlined library code moved out of src/main/java/l3/MailClickListener.java (replaced there by the public call it stands for); not built.
                // Uses the token source when one exists. Otherwise it runs an IndexedRunnable on
                // messaging.h and listens on its outcome.
                TokenSource tokenSource = messaging.b;
                /**
                 * task starts null, but both branches assign it before the listener is added.
                 */
                Outcome task = null;
                if (tokenSource != null) {
                    task = tokenSource.requestToken();
                } else {
                    OutcomeSource source = new OutcomeSource<>();
                    // The runnable receives messaging, the index 7 and the source, whose outcome
                    // is the one listened on below.
                    messaging.h.execute(new IndexedRunnable(messaging, 7, source));
                    task = source.outcome;
                }
                /**
                 * FeedbackTokenListener is bound to feedbackFragment the same way on both paths.
                 */
                task.addCompleteListener(new FeedbackTokenListener(feedbackFragment));
