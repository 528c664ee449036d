package lbb.wzh.api;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.UserService;
import server.AppServer;

/** One server stand-in per test JVM on a free port, lbb.server pointed at it; reads the SMS codes that it logs. */
public class TestServer {

	private static final List<String> log = new ArrayList<String>();
	private static int port;

	public static synchronized void up() throws IOException {
		if (port == 0) {
			System.setOut(new PrintStream(System.out, true) {
				@Override
				public void println(String line) {
					log.add(line);
					super.println(line);
				}
			});
			port = AppServer.start(0);
			System.setProperty("lbb.server", "http://127.0.0.1:" + port + "/");
		}
	}

	public static synchronized String code(String tel) {
		String code = null;
		for (String line : log) {
			code = line.startsWith("SMS to " + tel + ":") ? line.substring(line.length() - 6) : code;
		}
		return code;
	}

	/** Registers tel (password "pw") through UserService and returns the new user id. */
	public static String register(String tel, String invitationCode) throws IOException {
		return register(tel, "pw", invitationCode);
	}

	/** Registers tel with the password as the app sends it, through UserService; returns the new user id. */
	public static String register(String tel, String password, String invitationCode) throws IOException {
		up();
		new UserService().registerValidateCode(tel);
		return new UserService().register(tel, code(tel), password, invitationCode);
	}
}
