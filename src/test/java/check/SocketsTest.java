/*
 * Tests socket and server socket specs on loopback. Each test runs a misuse block and a correct
 * block through Violations.of, keeps what each run reported, and passes both to assertReported
 * with the spec name, expected line and message. A fresh listening server is opened before each
 * test and closed after it, so tests that connect to it never share a connection backlog. Lines go
 * through an int array because a lambda cannot assign a local variable, and each line() call sits
 * on the same source line as the call it marks.
 */
package check;

import static check.Violations.assertReported;
import static check.Violations.line;
import static check.Violations.quietly;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketImpl;
import java.net.SocketPermission;
import java.net.SocketTimeoutException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sockets and server sockets, all on loopback. */
class SocketsTest {
	/**
	 * Source file name that the expected reports carry alongside the spec and line.
	 */
	private static final String FILE = "SocketsTest.java";
	/**
	 * Each connect and bind in these tests uses this address.
	 */
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/**
	 * Listening socket re-created for every test by listen() and closed by close().
	 */
	private ServerSocket server;
	/**
	 * Bound loopback address and port of server, used by tests that connect a Socket created
	 * unconnected.
	 */
	private SocketAddress address;

	@BeforeEach
	void listen() throws IOException {
		// Port 0 lets the system pick a free port, and backlog 50 lets clients connect without any
		// accept, which most tests rely on since they never call accept.
		server = new ServerSocket(0, 50, LOOPBACK);
		address = server.getLocalSocketAddress();
	}

	@AfterEach
	void close() throws IOException {
		// Releases the port after each test; tests that borrow server leave closing it to this
		// method.
		server.close();
	}

	@Test
	void socketInputUsedAfterClose() throws Exception {
		// Single-slot array so the lambda can record the misuse line.
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			Socket socket = new Socket(LOOPBACK, server.getLocalPort());
			InputStream input = socket.getInputStream();
			// The stream is used once while the socket is open, so the later call is a use after
			// close rather than a first use.
			input.available();
			socket.close();
			// The call after socket.close() is what the spec must catch; it is wrapped in quietly
			// because the stream of a closed socket may refuse it.
			at[0] = line(); quietly(() -> input.available());
		});
		String correct = Violations.of(() -> {
			// try-with-resources closes the socket only after its stream has been used.
			try (Socket socket = new Socket(LOOPBACK, server.getLocalPort())) {
				socket.getInputStream().available();
			}
		});
		assertReported(FILE, "Socket_CloseInput", misuse, at[0], "The input stream of a closed socket is about to be used.", correct);
	}

	@Test
	void socketOutputUsedAfterClose() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			Socket socket = new Socket(LOOPBACK, server.getLocalPort());
			OutputStream output = socket.getOutputStream();
			output.write(1);
			socket.close();
			// Same shape as the input case: one write while open, then one after close.
			at[0] = line(); quietly(() -> output.write(1));
		});
		String correct = Violations.of(() -> {
			try (Socket socket = new Socket(LOOPBACK, server.getLocalPort())) {
				socket.getOutputStream().write(1);
			}
		});
		assertReported(FILE, "Socket_CloseOutput", misuse, at[0], "The output stream of a closed socket is about to be used.", correct);
	}

	@Test
	void streamsOfAnUnconnectedSocket() throws Exception {
		int[] at = new int[2];
		// Binding a second server and closing it at once yields a loopback address with nothing
		// listening, so the connect below fails and the socket is left without a connection.
		ServerSocket closed = new ServerSocket(0, 50, LOOPBACK);
		SocketAddress refused = closed.getLocalSocketAddress();
		closed.close();
		String misuse = Violations.of(() -> {
			Socket socket = new Socket();
			quietly(() -> socket.connect(refused));
			// Each getter has its own recorded line so each spec's report can be matched to its
			// call.
			at[0] = line(); quietly(() -> socket.getInputStream());
			at[1] = line(); quietly(() -> socket.getOutputStream());
		});
		String correct = Violations.of(() -> {
			try (Socket socket = new Socket(LOOPBACK, server.getLocalPort())) {
				socket.getInputStream();
				socket.getOutputStream();
			}
		});
		assertReported(FILE, "Socket_InputStreamUnavailable", misuse, at[0], "An input stream is unavailable if the socket is closed", correct);
		assertReported(FILE, "Socket_OutputStreamUnavailable", misuse, at[1], "An output stream is unavailable if the socket is closed", correct);
	}

	@Test
	void socketOptionsSetAfterConnecting() throws Exception {
		int[] at = new int[3];
		String misuse = Violations.of(() -> {
			try (Socket socket = new Socket(LOOPBACK, server.getLocalPort())) {
				// 128 * 1024 = 131072 bytes, past the 64K (65536) limit named in the message, set
				// on a socket that is already connected.
				at[0] = line(); socket.setReceiveBufferSize(128 * 1024);
				at[1] = line(); socket.setPerformancePreferences(0, 1, 2);
			}
			// Bound but never connected: setReuseAddress after bind is the misuse here.
			try (Socket socket = new Socket()) {
				socket.bind(new InetSocketAddress(LOOPBACK, 0));
				at[2] = line(); socket.setReuseAddress(true);
			}
		});
		String correct = Violations.of(() -> {
			// All three options come before bind and connect, the order these specs require.
			try (Socket socket = new Socket()) {
				socket.setReceiveBufferSize(128 * 1024);
				socket.setPerformancePreferences(0, 1, 2);
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(LOOPBACK, 0));
				socket.connect(address);
			}
		});
		assertReported(FILE, "Socket_LargeReceiveBuffer", misuse, at[0], "A receive window large than 64K bytes must be set before the socket is connected.", correct);
		assertReported(FILE, "Socket_PerformancePreferences", misuse, at[1], "Invoking Socket.setPerformancePreferences() after the socket has been bound will have no effect.", correct);
		assertReported(FILE, "Socket_ReuseAddress", misuse, at[2], "The behavior of setting SO_REUSEADDR after a socket is bound is not defined.", correct);
	}

	@Test
	void closedSocketConnectedAgain() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			Socket socket = new Socket();
			socket.close();
			at[0] = line(); quietly(() -> socket.connect(address));
		});
		String correct = Violations.of(() -> {
			Socket socket = new Socket();
			socket.connect(address);
			socket.close();
		});
		assertReported(FILE, "Socket_ReuseSocket", misuse, at[0], "Once a socket has been closed, it is not available for further networking use", correct);
	}

	@Test
	void socketTimeoutSetWhileWriteBlocks() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			Socket socket = new Socket(LOOPBACK, server.getLocalPort());
			OutputStream output = socket.getOutputStream();
			// 64 << 20 = 67108864 bytes, far more than the socket buffers can absorb while the
			// server never accepts or reads, so the writer thread blocks inside write.
			Thread writer = new Thread(() -> quietly(() -> output.write(new byte[64 << 20])));
			writer.start();
			// Gives the writer time to enter the blocking write before the timeout is set.
			Thread.sleep(500);
			at[0] = line(); socket.setSoTimeout(100);
			// Closing the socket ends the blocked write, so the writer thread finishes and join
			// returns.
			socket.close();
			writer.join();
		});
		String correct = Violations.of(() -> {
			try (Socket socket = new Socket(LOOPBACK, server.getLocalPort())) {
				socket.getOutputStream().write(1);
				// Set after the write has completed, so no operation is blocked when the timeout
				// changes.
				socket.setSoTimeout(100);
			}
		});
		assertReported(FILE, "Socket_SetTimeoutBeforeBlockingOutput", misuse, at[0], "Socket.setSoTimeout() should be set prior to entering the blocking operation.", correct);
	}

	@Test
	void negativeTimeouts() throws Exception {
		int[] at = new int[2];
		String misuse = Violations.of(() -> {
			try (Socket socket = new Socket()) {
				// setSoTimeout rejects -1 with IllegalArgumentException, hence quietly; the spec
				// names the value in its message.
				at[0] = line(); quietly(() -> socket.setSoTimeout(-1));
			}
			// Uses the per-test server, which close() shuts after the test.
			at[1] = line(); quietly(() -> server.setSoTimeout(-1));
		});
		String correct = Violations.of(() -> {
			try (Socket socket = new Socket()) {
				socket.setSoTimeout(100);
			}
			server.setSoTimeout(100);
		});
		assertReported(FILE, "Socket_Timeout", misuse, at[0], "An invalid timeout value -1 was set to a Socket object.", correct);
		assertReported(FILE, "ServerSocket_Timeout", misuse, at[1], "An invalid timeout value -1 was set to a ServerSocket object.", correct);
	}

	/** A socket implementation that only hands out an output stream. */
	static final class OutputOnlySocketImpl extends SocketImpl {
		/**
		 * One stream for the impl's whole life, so the stream taken before close() is the same one
		 * written after it.
		 */
		private final OutputStream output = OutputStream.nullOutputStream();

		@Override
		protected OutputStream getOutputStream() {
			return output;
		}

		@Override
		protected void close() {
		}

		@Override
		protected void create(boolean stream) {
		}

		@Override
		protected void connect(String host, int port) {
		}

		@Override
		protected void connect(InetAddress address, int port) {
		}

		@Override
		protected void connect(SocketAddress address, int timeout) {
		}

		@Override
		protected void bind(InetAddress host, int port) {
		}

		@Override
		protected void listen(int backlog) {
		}

		@Override
		protected void accept(SocketImpl s) {
		}

		@Override
		protected InputStream getInputStream() {
			// A new empty stream on each call, unlike the held output stream.
			return InputStream.nullInputStream();
		}

		@Override
		protected int available() {
			return 0;
		}

		@Override
		protected void sendUrgentData(int data) {
		}

		@Override
		public void setOption(int optID, Object value) {
		}

		@Override
		public Object getOption(int optID) {
			// No options are stored, so every lookup answers null.
			return null;
		}
	}

	@Test
	void socketImplOutputUsedAfterClose() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			OutputOnlySocketImpl impl = new OutputOnlySocketImpl();
			OutputStream output = impl.getOutputStream();
			output.write(1);
			impl.close();
			// No quietly needed here, because close() above left the stream open.
			at[0] = line(); output.write(1);
		});
		String correct = Violations.of(() -> {
			OutputOnlySocketImpl impl = new OutputOnlySocketImpl();
			impl.getOutputStream().write(1);
			impl.close();
		});
		assertReported(FILE, "SocketImpl_CloseOutput", misuse, at[0], "The output stream of a closed socket is about to be used.", correct);
	}

	@Test
	void socketPermissionWithUnknownAction() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// The space after the comma is the only difference from the correct actions string
			// below.
			at[0] = line(); new SocketPermission("localhost", "connect, accept");
		});
		String correct = Violations.of(() -> new SocketPermission("localhost", "connect,accept"));
		assertReported(FILE, "SocketPermission_Actions", misuse, at[0], "The 'actions' parameter 'connect, accept' is invalid.", correct);
	}

	@Test
	void serverSocketArgumentsOutOfRange() throws Exception {
		int[] at = new int[2];
		String misuse = Violations.of(() -> {
			// Backlog 0 is what the spec flags; the socket still opens, so it is closed at once to
			// free its port.
			at[0] = line(); new ServerSocket(0, 0, LOOPBACK).close();
			// 70000 exceeds the largest port, 65535, so the constructor throws
			// IllegalArgumentException, hence quietly.
			at[1] = line(); quietly(() -> new ServerSocket(70000, 50, LOOPBACK));
		});
		String correct = Violations.of(() -> new ServerSocket(0, 50, LOOPBACK).close());
		assertReported(FILE, "ServerSocket_Backlog", misuse, at[0], "The backlog argument 0 is invalid; it should be greater than 0.", correct);
		assertReported(FILE, "ServerSocket_Port", misuse, at[1], "The specified port 70000 is out of range; [0 ~ 65535]", correct);
	}

	@Test
	void serverSocketOptionsSetAfterBinding() throws Exception {
		int[] at = new int[3];
		String misuse = Violations.of(() -> {
			// Constructing with a port binds at once, so every setter below runs on a bound
			// socket.
			try (ServerSocket bound = new ServerSocket(0, 50, LOOPBACK)) {
				at[0] = line(); bound.setReceiveBufferSize(128 * 1024);
				at[1] = line(); bound.setPerformancePreferences(0, 1, 2);
				at[2] = line(); bound.setReuseAddress(true);
			}
		});
		String correct = Violations.of(() -> {
			// The no-arg constructor leaves the socket unbound until bind(), so the options are
			// applied first.
			try (ServerSocket unbound = new ServerSocket()) {
				unbound.setReceiveBufferSize(128 * 1024);
				unbound.setPerformancePreferences(0, 1, 2);
				unbound.setReuseAddress(true);
				unbound.bind(new InetSocketAddress(LOOPBACK, 0));
			}
		});
		assertReported(FILE, "ServerSocket_LargeReceiveBuffer", misuse, at[0], "A receive window large than 64K bytes must be set before the server socket is bound.", correct);
		assertReported(FILE, "ServerSocket_PerformancePreferences", misuse, at[1], "Invoking ServerSocket.setPerformancePreferences() after the socket has been bound will have no effect.", correct);
		assertReported(FILE, "ServerSocket_ReuseAddress", misuse, at[2], "The behavior of setting SO_REUSEADDR after a socket is bound is not defined.", correct);
	}

	@Test
	void serverSocketTimeoutSetBetweenAccepts() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// The first accept takes the client's queued connection; the timeout is then set
			// between two accepts.
			try (Socket client = new Socket(LOOPBACK, server.getLocalPort()); Socket accepted = server.accept()) {
				server.setSoTimeout(100);
				// No second client connects, so this accept waits out the 100 ms timeout and
				// throws SocketTimeoutException, hence quietly.
				at[0] = line(); quietly(() -> server.accept());
			}
		});
		String correct = Violations.of(() -> {
			// Separate server whose timeout comes before its first and only accept, which also
			// times out with no client.
			try (ServerSocket other = new ServerSocket(0, 50, LOOPBACK)) {
				other.setSoTimeout(100);
				quietly(() -> other.accept());
			}
		});
		assertReported(FILE, "ServerSocket_SetTimeoutBeforeBlocking", misuse, at[0], "ServerSocket.setSoTimeout() should be set prior to entering the blocking operation.", correct);
	}
}
