/*
 * Checks java.net rules using only the loopback address or a file: URL written to a temporary
 * directory before each test, so no test needs an outside network. Most tests run a misuse and a
 * correct use, each in Violations.of, and store the misuse's line through a one-element array.
 * They then pass both Strings, the rule name, the line and the message to assertReported. Two
 * tests instead start StreamHandlerFactoryProgram or PasswordProgram through childRun with a class
 * path and a mode argument and check that output directly, using at(String) for the line where
 * needed.
 */
package check;

import static check.Violations.assertReported;
import static check.Violations.line;
import static check.Violations.quietly;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Authenticator;
import java.net.ContentHandler;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetPermission;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Datagrams, addresses, URLs, authentication, permissions; all on loopback or file: URLs. */
class NetworkPermissionsTest {
	private static final String FILE = "NetworkPermissionsTest.java";
	/**
	 * Shared by every socket and address so that all traffic stays on the local machine.
	 */
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/**
	 * JUnit injects a new temporary directory for each test.
	 */
	@TempDir
	Path dir;

	/**
	 * A file: URL to content.txt, rewritten before each test by file().
	 */
	private URL url;

	@BeforeEach
	void file() throws IOException {
		// Writes "content" to the file and turns its path into a URL, giving the connection tests
		// a real resource to open.
		url = Files.writeString(dir.resolve("content.txt"), "content").toUri().toURL();
	}

	/** The line that a child main printed as "at <line>". */
	private static int at(String err) {
		// Finds the first "at " followed by digits; assertTrue fails the test with the whole
		// output if there is none, so parseInt sees only digits.
		Matcher at = Pattern.compile("at (\\d+)").matcher(err);
		assertTrue(at.find(), err);
		return Integer.parseInt(at.group(1));
	}

	@Test
	void datagramPacketBeyondItsBuffer() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// Offset 2 plus length 8 is 10, past the 4-byte buffer, which the message shows as 2 +
			// 8 > 4.
			at[0] = line(); quietly(() -> new DatagramPacket(new byte[4], 2, 8));
		});
		// 2 + 2 = 4 fits the buffer exactly.
		String correct = Violations.of(() -> new DatagramPacket(new byte[4], 2, 2));
		assertReported(FILE, "DatagramPacket_Length", misuse, at[0], "The offset argument and/or the length argument are out of range; 2 + 8 > 4", correct);
	}

	@Test
	void datagramPacketLengthSetBeyondItsBuffer() throws Exception {
		// The offset stays at 4; setLength checks the new length against the space from that
		// offset to the end of the 16-byte buffer.
		DatagramPacket packet = new DatagramPacket(new byte[16], 4, 8);
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// 4 + 13 = 17, one byte past the buffer.
			at[0] = line(); quietly(() -> packet.setLength(13));
		});
		// 4 + 12 = 16 is the largest length that still fits.
		String correct = Violations.of(() -> packet.setLength(12));
		assertReported(FILE, "DatagramPacket_SetLength", misuse, at[0], "The length argument is out of range; 4 + 13 > 16", correct);
	}

	@Test
	void datagramSocketPortOutOfRange() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// Ports run from 0 to 65535, so 70000 is rejected.
			at[0] = line(); quietly(() -> new DatagramSocket(70000, LOOPBACK));
		});
		// Port 0 asks for any free port, and the socket is closed at once.
		String correct = Violations.of(() -> new DatagramSocket(0, LOOPBACK).close());
		assertReported(FILE, "DatagramSocket_Port", misuse, at[0], "The specified port 70000 is out of range; [0 ~ 65535]", correct);
	}

	@Test
	void datagramSocketNegativeTimeout() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			try (DatagramSocket socket = new DatagramSocket(0, LOOPBACK)) {
				// A negative timeout is rejected, while 0 would mean an infinite wait.
				at[0] = line(); quietly(() -> socket.setSoTimeout(-1));
			}
		});
		String correct = Violations.of(() -> {
			try (DatagramSocket socket = new DatagramSocket(0, LOOPBACK)) {
				socket.setSoTimeout(100);
			}
		});
		assertReported(FILE, "DatagramSocket_SoTimeout", misuse, at[0], "The timeout value -1 is out of range; [0 ~ ]", correct);
	}

	@Test
	void multicastTimeToLiveOutOfRange() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			try (MulticastSocket socket = new MulticastSocket(new InetSocketAddress(LOOPBACK, 0))) {
				// TTL must lie between 0 and 255, and 300 is outside that range.
				at[0] = line(); quietly(() -> socket.setTimeToLive(300));
			}
		});
		String correct = Violations.of(() -> {
			try (MulticastSocket socket = new MulticastSocket(new InetSocketAddress(LOOPBACK, 0))) {
				socket.setTimeToLive(1);
			}
		});
		assertReported(FILE, "MulticastSocket_TTL", misuse, at[0], "The specified TTL 300 is out of range; [0 ~ 255]", correct);
	}

	@Test
	void isReachableWithNegativeTimeout() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// isReachable rejects a negative timeout with IllegalArgumentException.
			at[0] = line(); quietly(() -> LOOPBACK.isReachable(-1));
		});
		String correct = Violations.of(() -> LOOPBACK.isReachable(100));
		assertReported(FILE, "InetAddress_IsReachable", misuse, at[0], "The timeout value for InetAddress.isReachable() should not be a negative value.", correct);
	}

	@Test
	void socketAddressPortOutOfRange() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// Same 0 to 65535 port range as the socket test.
			at[0] = line(); quietly(() -> new InetSocketAddress(LOOPBACK, 70000));
		});
		String correct = Violations.of(() -> new InetSocketAddress(LOOPBACK, 0));
		assertReported(FILE, "InetSocketAddress_Port", misuse, at[0], "The specified port 70000 is out of range; [0 ~ 65535]", correct);
	}

	@Test
	void streamHandlerFactorySetTwice() throws Exception {
		// A URL stream handler factory can be set at most once per JVM and stays in place for
		// every later URL, so both modes run StreamHandlerFactoryProgram through childRun instead
		// of here.
		String misuse = Violations.childRun("-cp", "target/test-classes", "check.StreamHandlerFactoryProgram", "twice");
		String correct = Violations.childRun("-cp", "target/test-classes", "check.StreamHandlerFactoryProgram", "once");
		String spec = "URL_SetURLStreamHandlerFactory";
		// The misuse line lies in StreamHandlerFactoryProgram.java, so it is read from the output
		// rather than recorded here.
		assertTrue(misuse.contains(report(spec, "StreamHandlerFactoryProgram.java", at(misuse))), misuse);
		assertTrue(misuse.contains("URL.setURLStreamHandlerFactory() can be called at most once in a given Java Virtual Machine."), misuse);
		// The trailing space limits the match to this exact rule name.
		assertFalse(correct.contains("Specification " + spec + " "), correct);
	}

	@Test
	void connectionConnectedTwice() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			URLConnection connection = url.openConnection();
			// The first connect opens the file; calling connect again on the same connection is
			// the misuse.
			connection.connect();
			at[0] = line(); connection.connect();
		});
		String correct = Violations.of(() -> {
			URLConnection connection = url.openConnection();
			connection.connect();
			// One connect followed by reading and closing the stream is the correct pattern.
			connection.getInputStream().close();
		});
		assertReported(FILE, "URLConnection_Connect", misuse, at[0], "URLConnection.connect() has been called multiple twice.", correct);
	}

	/** A connection that keeps URLConnection's getPermission. */
	static final class NoPermissionConnection extends URLConnection {
		/**
		 * Captured at class initialization; the expected report names this line, not the line of
		 * new NoPermissionConnection(url).
		 */
		static final int DECLARED = line();

		NoPermissionConnection(URL url) {
			super(url);
		}

		/**
		 * Does nothing, because the test only constructs these connections.
		 */
		@Override
		public void connect() {
		}
	}

	/** A connection that says which permission it needs. */
	static final class PermissionConnection extends URLConnection {
		PermissionConnection(URL url) {
			super(url);
		}

		@Override
		public void connect() {
		}

		@Override
		public Permission getPermission() {
			// Returns a fixed NetPermission; the test never inspects its value.
			return new NetPermission("specifyStreamHandler");
		}
	}

	@Test
	void connectionClassWithoutGetPermission() throws Exception {
		String misuse = Violations.of(() -> new NoPermissionConnection(url));
		String correct = Violations.of(() -> new PermissionConnection(url));
		assertReported(FILE, "URLConnection_OverrideGetPermission", misuse, NoPermissionConnection.DECLARED, "A URLConnection class should override the getPermission() method.", correct);
	}

	@Test
	void connectionOptionSetAfterConnecting() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			URLConnection connection = url.openConnection();
			connection.connect();
			// Request properties must be set before connect(); afterwards setRequestProperty
			// throws IllegalStateException.
			at[0] = line(); quietly(() -> connection.setRequestProperty("Accept", "text/plain"));
		});
		String correct = Violations.of(() -> {
			URLConnection connection = url.openConnection();
			connection.setRequestProperty("Accept", "text/plain");
			connection.connect();
		});
		assertReported(FILE, "URLConnection_SetBeforeConnect", misuse, at[0], "Options were specified after the connection was made.", correct);
	}

	@Test
	void decodeWithAnotherEncoding() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// Both encodings decode "a%20b" to "a b", so the misuse lies in naming ISO-8859-1, not
			// in the result.
			at[0] = line(); URLDecoder.decode("a%20b", "ISO-8859-1");
		});
		String correct = Violations.of(() -> URLDecoder.decode("a%20b", "UTF-8"));
		assertReported(FILE, "URLDecoder_DecodeUTF8", misuse, at[0], "The used encoding 'ISO-8859-1' may introduce incompatibilites.", correct);
	}

	@Test
	void encodeWithAnotherEncoding() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// Both encodings give "a+b" for "a b"; the charset name is the only difference from
			// the correct case.
			at[0] = line(); URLEncoder.encode("a b", "ISO-8859-1");
		});
		String correct = Violations.of(() -> URLEncoder.encode("a b", "UTF-8"));
		assertReported(FILE, "URLEncoder_EncodeUTF8", misuse, at[0], "The used encoding 'ISO-8859-1' may introduce incompatibilites.", correct);
	}

	/** An authenticator that keeps Authenticator's getPasswordAuthentication. */
	static final class SilentAuthenticator extends Authenticator {
		/**
		 * Captured at class initialization for the expected report; getPasswordAuthentication is
		 * inherited, and Authenticator's version returns null.
		 */
		static final int DECLARED = line();
	}

	/** An authenticator that answers with a password. */
	static final class PasswordAuthenticator extends Authenticator {
		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			// Answers with fixed credentials; the test constructs this authenticator but never
			// asks it for them.
			return new PasswordAuthentication("user", "secret".toCharArray());
		}
	}

	@Test
	void authenticatorWithoutGetPasswordAuthentication() throws Exception {
		String misuse = Violations.of(() -> new SilentAuthenticator());
		String correct = Violations.of(() -> new PasswordAuthenticator());
		assertReported(FILE, "Authenticator_OverrideGetPasswordAuthentication", misuse, SilentAuthenticator.DECLARED, "An Authenticator class should override the getPasswordAuthentication() method.", correct);
	}

	@Test
	void passwordNeverFilled() throws Exception {
		// Both runs go through childRun and differ only in their mode argument.
		String misuse = Violations.childRun("-cp", "target/test-classes", "check.PasswordProgram", "keep");
		String correct = Violations.childRun("-cp", "target/test-classes", "check.PasswordProgram", "fill");
		String spec = "PasswordAuthentication_FillZeroPassword";
		// Only the prefix is checked, so a report on any line is accepted.
		assertTrue(misuse.contains("Specification " + spec + " has been violated on line "), misuse);
		assertTrue(misuse.contains("The password, obtained from PasswordAuthentication.getPassword(), has never been obliterated."), misuse);
		assertFalse(correct.contains("Specification " + spec + " "), correct);
	}

	/** A content handler that gives nothing. */
	static final class NoContentHandler extends ContentHandler {
		@Override
		public Object getContent(URLConnection connection) {
			// Returns null; the test calls this directly instead of through
			// URLConnection.getContent().
			return null;
		}
	}

	@Test
	void contentHandlerCalledDirectly() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			URLConnection connection = url.openConnection();
			// The application itself invokes the handler here, whereas the correct case below
			// leaves that to URLConnection.getContent().
			at[0] = line(); new NoContentHandler().getContent(connection);
		});
		String correct = Violations.of(() -> url.openConnection().getContent());
		assertReported(FILE, "ContentHandler_GetContent", misuse, at[0], "An application does not generally call ContentHandler.getContent().", correct);
	}

	@Test
	void netPermissionWithActions() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// NetPermission takes no actions, so passing the non-null string "read" is the misuse.
			at[0] = line(); new NetPermission("setDefaultAuthenticator", "read");
		});
		// null actions is the accepted form.
		String correct = Violations.of(() -> new NetPermission("setDefaultAuthenticator", null));
		assertReported(FILE, "NetPermission_Actions", misuse, at[0], "The 'actions' value should be null.", correct);
	}

	@Test
	void netPermissionWithInnerWildcard() throws Exception {
		int[] at = new int[1];
		String misuse = Violations.of(() -> {
			// The asterisk sits in the middle of the name instead of standing as a trailing
			// wildcard.
			at[0] = line(); new NetPermission("setDefault*Authenticator");
		});
		String correct = Violations.of(() -> new NetPermission("setDefaultAuthenticator"));
		assertReported(FILE, "NetPermission_Name", misuse, at[0], "The target name setDefault*Authenticator does not conform to the naming convention.", correct);
	}
}
