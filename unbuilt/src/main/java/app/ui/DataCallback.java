import android.util.Log;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import u6.l1_2;
import u6.n1_2;
		g5.i_2.a_2,
		w5.s_2.c_2,
		t8.n_2.a_2,
		ud.a_2.a_3 {
	@Override
	public final void a(final Object value) {
		final l1_2 settings = (l1_2) owner;

		final n1_2.c_2 listener = (n1_2.c_2) value;
		listener.U(settings.e);
	}


	@Override
	public final void b(final File file) {
		final List slaves = (List) owner;

		// File layout: 4-byte little-endian JSON length, JSON of tensor shapes by name, then float data.
		HashMap weights = null;
		// When this check on h5.h_2 is true, no weights are read and no model or task callbacks
		// follow.
		if (!r5.a_2.b(h5.h_2.class)) {
			try {
				final InputStream input = new FileInputStream(file);
				final int available = input.available();
				final DataInputStream dataInput = new DataInputStream(input);
				final byte[] bytes = new byte[available];
				dataInput.readFully(bytes);
				dataInput.close();
				// Files shorter than the 4-byte length prefix yield no weights.
				if (available >= 4) {
					final ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
					header.order(ByteOrder.LITTLE_ENDIAN);
					final int jsonLength = header.getInt();
					// Float data starts right after the JSON. A jsonLength of 100 puts the first
					// tensor at byte 104.
					int offset = jsonLength + 4;
					if (available >= offset) {
						final String json = new String(bytes, 4, jsonLength, ci.a_2.b);
						final JSONObject shapes = new JSONObject(json);
						final JSONArray names = shapes.names();
						final int keyCount = names.length();
						final String[] keys = new String[keyCount];
						for (int k = 0; k < keyCount; k++) {
							keys[k] = names.getString(k);
						}
						// Keys are sorted, so tensors must be stored in the file in name order.
						if (keyCount > 1) {
							Arrays.sort(keys);
						}
						final HashMap parsed = new HashMap<>();
						boolean complete = true;
						for (final String key : keys) {
							if (key == null) {
								continue;
							}
							final JSONArray shapeArray = shapes.getJSONArray(key);
							final int[] shape = new int[shapeArray.length()];
							int count = 1;
							for (int k = 0; k < shape.length; k++) {
								shape[k] = shapeArray.getInt(k);
								count *= shape[k];
							}
							// Each value is a 4-byte float. Shape [2,3] holds 6 floats, or 24
							// bytes.
							final int byteCount = count * 4;
							final int end = offset + byteCount;
							// One truncated tensor discards the whole set, not just that entry.
							if (end > available) {
								complete = false;
								break;
							}
							final ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
							data.order(ByteOrder.LITTLE_ENDIAN);
							final h5.a_2 tensor = new h5.a_2(shape);
							data.asFloatBuffer().get(tensor.c, 0, count);
							parsed.put(key, tensor);
							offset = end;
						}
						if (complete) {
							weights = parsed;
						}
					}
				}
			} catch (Exception e) {
				// an unreadable file yields no weights
			} catch (Throwable e) {
				// Non-Exception throwables are passed to r5.a_2.a instead of being dropped.
				r5.a_2.a(h5.h_2.class, e);
			}
		}

		HashMap renamed = null;
		if (weights != null) {
			final HashMap candidate = new HashMap<>();
			Map mapping;
			if (!r5.a_2.b(h5.b_2.class)) {
				try {
					mapping = h5.b_2.m;
				} catch (Throwable e) {
					r5.a_2.a(h5.b_2.class, e);
					mapping = null;
				}
			} else {
				mapping = null;
			}
			boolean valid = true;
			for (final Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
				String key = (String) entry.getKey();
				// Names found in the mapping are replaced, and unmapped names are kept. A name
				// mapped to null rejects every weight.
				if (mapping.containsKey(entry.getKey())) {
					key = (String) mapping.get(entry.getKey());
					if (key == null) {
						valid = false;
						break;
					}
				}
				candidate.put(key, entry.getValue());
			}
			if (valid) {
				renamed = candidate;
			}
		}

		h5.b_2 model;
		if (renamed != null) {
			try {
				model = new h5.b_2(renamed);
			} catch (Exception e) {
				model = null;
			}
		} else {
			model = null;
		}
		if (model != null) {
			for (final h5.e_2.b_2 task : (List<h5.e_2.b_2>) slaves) {
				final String fileName = v6.f_2.b(new StringBuilder().append(task.a).append('_'), task.d, "_rule");
				final h5.f_2 callback = new h5.f_2(task, model);
				final File ruleFile = new File(h5.h_2.a(), fileName);
				final String ruleSource = task.c;
				// A rule file is fetched only when a source exists and the file is absent. The
				// callback then runs through the downloader. Otherwise it gets the file directly,
				// even a missing one when the source is null.
				if (ruleSource != null && !ruleFile.exists()) {
					new g5.i_2(ruleSource, ruleFile, callback).execute(new String[0]);
					continue;
				}
				callback.b(ruleFile);
			}
		}
	}

	@Override
	public final void c(final ud.b_2 provider) {
		final ad.c_2 m = (ad.c_2) owner;

		Log.isLoggable("FirebaseCrashlytics", 3);
		final ad.a_2 analyticsConnector = (ad.a_2) provider.get();
		m.b.set(analyticsConnector);
	}
