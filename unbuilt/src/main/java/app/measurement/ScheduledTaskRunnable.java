/*
 * Runs the owner's scheduled task when executed, and ignores its boolean constructor argument.
 */
package app.measurement;

public final class ScheduledTaskRunnable implements Runnable {
    public final ScheduledTaskOwner owner;

    public ScheduledTaskRunnable(ScheduledTaskOwner service, boolean ignored) {
        this.owner = service;
    }

    @Override
    public final void run() {
        owner.scheduler.runTask();
    }
}
