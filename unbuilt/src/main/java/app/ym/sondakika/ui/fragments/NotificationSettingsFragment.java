// Inlined library code moved out of src/main/java/app/ym/sondakika/ui/fragments/NotificationSettingsFragment.java (replaced there by the public call it stands for); not built.
      FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      td.a_2 instanceId = messaging.b;
      i_2 tokenTask;
      /**
       * Without instanceId, a j_2 source is handed to an h_2 run on messaging.h, and that source's
       * task a is listened on instead.
       */
      if (instanceId != null) {
        tokenTask = instanceId.b();
      } else {
        j_2 tokenSource = new j_2<>();
        messaging.h.execute(new h_2(messaging, 7, tokenSource));
        tokenTask = tokenSource.a;
      }
      tokenTask.b(new TokenListener(activity));
