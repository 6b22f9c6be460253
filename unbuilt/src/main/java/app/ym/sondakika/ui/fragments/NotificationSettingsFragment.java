// Inlined library code moved out of src/main/java/app/ym/sondakika/ui/fragments/NotificationSettingsFragment.java (replaced there by the public call it stands for); not built.

