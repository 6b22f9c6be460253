import android.util.Log;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import u6.l0_2;
import u6.l1_2;
import u6.n1_2;
		t8.n_2.a_2,
		l7.r.f_2,
		ab.a_2,
		g6.e_2 {

	@Override
	public final void a(final Object value) {
		final l1_2 settings = (l1_2) target;
		final n1_2.c_2 listener = (n1_2.c_2) value;
		final boolean playWhenReady = settings.l;
		listener.i0(settings.e, playWhenReady);
	}

	@Override
	public final Object d(final ab.i_2 task) {
		final ab.j_2 listener = (ab.j_2) target;
		// Success takes precedence. A task that neither succeeded nor carries an exception
		// notifies the listener of nothing.
		if (task.o()) {
			listener.d(task.k());
		} else if (task.j() != null) {
			listener.c(task.j());
		}
		return null;
	}

	@Override
	public final int e(final Object value) {
		final l0_2 format = (l0_2) target;
		final l7.n_2 codecInfo = (l7.n_2) value;
		final String formatType = format.l;
		final String codecType = codecInfo.b;
		// A codec matches on either the format's own type or the alternative type l7.r.b gives.
		// The result is 1 or 0, never another score.
		final boolean typeMatches = codecType.equals(formatType) || codecType.equals(l7.r.b(format));
		return typeMatches && codecInfo.c(format, false) ? 1 : 0;
	}

	@Override
	public final Object apply(final Object t) {
		try {
			// Kind 2 performs the HTTP upload. Every other kind only encodes the value to JSON
			// bytes.
			switch (kind) {
				default: {
					final se.r value = (se.r) t;
					final pd.d_2 encoder = se.s_2.a;
					final StringWriter writer = new StringWriter();
					try {
						encoder.a(value, writer);
					} catch (IOException e) {
						// writing into a StringWriter does not fail
					}
					final String json = writer.toString();
					return json.getBytes(ci.a_2.b);
				}
				case 2: {
					final h6.b_2 backend = (h6.b_2) target;
					final h6.b_2.a_2 request = (h6.b_2.a_2) t;
					final URL url = request.a;
					if (Log.isLoggable(n6.a_2.b("CctTransportBackend"), 4)) {
						String.format("Making request to: %s", url);
					}
					final HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(backend.g);
					connection.setDoOutput(true);
					// Redirects are not followed, so 301, 302 and 307 reach the Location branch
					// below.
					connection.setInstanceFollowRedirects(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
					connection.setRequestProperty("Content-Encoding", "gzip");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setRequestProperty("Accept-Encoding", "gzip");
					final String apiKey = request.c;
					if (apiKey != null) {
						connection.setRequestProperty("X-Goog-Api-Key", apiKey);
					}
					// The body is gzip-compressed to match the Content-Encoding header. Closing
					// the gzip stream writes its trailer before the response is read.
					try (OutputStream outputStream = connection.getOutputStream();
							OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
						backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
					} catch (ConnectException | UnknownHostException e) {
						Log.isLoggable(n6.a_2.b("CctTransportBackend"), 6);
						return new h6.b_2.b_3(500, null, 0L);
					} catch (nd.b_2 | IOException e) {
						Log.isLoggable(n6.a_2.b("CctTransportBackend"), 6);
						return new h6.b_2.b_3(400, null, 0L);
					}
					final int responseCode = connection.getResponseCode();
					if (Log.isLoggable(n6.a_2.b("CctTransportBackend"), 4)) {
						String.format("Status Code: %d", responseCode);
					}
					n6.a_2.a("CctTransportBackend", "Content-Type: %s",
							connection.getHeaderField("Content-Type"));
					n6.a_2.a("CctTransportBackend", "Content-Encoding: %s",
							connection.getHeaderField("Content-Encoding"));
					// A status that is neither a redirect nor 200 is returned with only its code.
					if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
						if (responseCode != 200) {
							return new h6.b_2.b_3(responseCode, null, 0L);
						}
						// The body is decompressed only when the server declares gzip.
						try (InputStream inputStream = connection.getInputStream();
								InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
										? new GZIPInputStream(inputStream)
										: inputStream) {
							final long parsedValue = i6.n_2.a(
									new BufferedReader(new InputStreamReader(responseStream))).a;
							return new h6.b_2.b_3(responseCode, null, parsedValue);
						}
					}
					// redirects are reported with their target instead of being followed
					final String location = connection.getHeaderField("Location");
					// Without a Location header the URL constructor throws, and the catch below
					// rethrows that.
					return new h6.b_2.b_3(responseCode, new URL(location), 0L);
				}
			}
		} catch (Throwable thrown) {
			// Checked exceptions leave apply unchanged and unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast is erased, so it checks nothing at runtime. The RuntimeException return type
		// only lets callers write throw.
		throw (T) thrown;
	}
