package check;

import java.net.PasswordAuthentication;
import java.util.Arrays;

/**
 * Reads a password in a child JVM and, with "fill", fills it with zeros before the JVM exits, for
 * NetworkPermissionsTest.
 */
final class PasswordProgram {
	public static void main(String[] args) {
		char[] password = new PasswordAuthentication("user", "secret".toCharArray()).getPassword();
		if (args[0].equals("fill")) {
			Arrays.fill(password, '\0');
			char[] other = new PasswordAuthentication("user", "other".toCharArray()).getPassword();
			Arrays.fill(other, 0, other.length, '\0');
		}
	}
}
