/*
 * Implements several callbacks by casting the captured obj to the type each method needs. Two
 * methods forward player state to an n1_2.c_2 listener. c passes events through a zc.a_2 proxy
 * under its lock. d turns a finished ab.i_2 task into a boolean and deletes the c0_2 report's file
 * on success.
 */
import android.util.Log;
import dd.c0_2;
import dd.s0_2;
import java.io.File;
import u6.d0;
import u6.l1_2;
import u6.n1_2;
    public final void a(final Object value) {
        ((n1_2.c_2)value).j0(((l1_2)this.obj).i.d);
    }


	public final void b(final Object value, final t8.i_2 flags) {
        final d0 player = (d0)this.obj;
        // Every call wraps the given flags in a fresh n1_2.b_2 before handing it to the listener's
        // W.
        final n1_2.b_2 events = new n1_2.b_2(flags);
        ((n1_2.c_2)value).W(events);
    }

    @Override
    public final void c(final cd.a_2 event) {
        final zc.a_2 proxy = (zc.a_2)this.obj;
        // Holding the proxy's lock makes the type check, the recording and the forwarding one step
        // for other callers on the same proxy.
        synchronized (proxy) {
            // While b is a cd.c_2 the event is also kept in c, in addition to being passed to b.
            if (proxy.b instanceof cd.c_2) {
                proxy.c.add(event);
            }
            proxy.b.c(event);
        }
    }

    @Override
    public final Object d(final ab.i_2 task) {
		final s0_2 obj = (s0_2)this.obj;
		final boolean b = task.o();
		// On success the report file is deleted. The result is true whether or not the delete
		// succeeded.
		if (b) {
			// k is read only after o reported success. Its result must be a c0_2, or the cast
			// throws before any file work.
			final c0_2 report = (c0_2)task.k();
            // c runs on the report before b supplies the file to delete.
            report.c();
            final boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
            final File file = report.b();
            final boolean delete = file.delete();
            if (delete) {
                final String path = file.getPath();
                final boolean loggable2 = Log.isLoggable("FirebaseCrashlytics", 3);
            }
            else {
                final String path2 = file.getPath();
            }
            return true;
		}
        // A task that did not succeed always yields false.
        task.j();
        return false;
    }
