/*
 * Tests iMAPOutmoderun against a ServerSocket the test opens on the loopback address. DoWork with
 * a mode number is expected to connect, send one XML request and report the reply through the
 * RetProci set in setup, whose callbacks land in the results queue. serve takes exactly one
 * connection, reads up to the closing imap tag and writes the given reply, so each DoWork that
 * should send is paired with one serve call. Modes 0, 1 and 2 send "normal", "occupied" and
 * "unoccupied", and mode 3 sends nothing.
 */
package kr.co.evnoto.wallpadoutmoderun.imap;

import com.artncore.wallpadimap.RetProci;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Reporting a mode change to the complex server, against a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class iMAPOutmoderunTest {
	
	/**
	 * Room for four callbacks; add throws IllegalStateException if a fifth arrives before any is
	 * read.
	 */
	private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
	private ServerSocket server;
	private iMAPOutmoderun imap;
	
	@Before
	public void connectToALocalServer() throws Exception
	{
		// Port 0 lets the system pick a free port, and backlog 1 allows one waiting connection;
		// the five-second timeout makes accept fail rather than hang when no request comes.
		server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		server.setSoTimeout(5000);
		imap = new iMAPOutmoderun(RuntimeEnvironment.getApplication());
		imap.SetServerIPcfg("127.0.0.1", server.getLocalPort());
		imap.SetRetCtr(new RetProci() {
			public void ProcSuccess() { results.add("success"); }
			public void ProcError() { results.add("error"); }
			public void ProcDoing() { results.add("doing"); }
		});
	}
	
	@After
	public void stopServer() throws Exception
	{
		server.close();
	}
	
	/** Takes one request and answers it with reply; gives the request. */
	private String serve(String reply) throws Exception
	{
		try (Socket client = server.accept())
		{
			InputStream in = client.getInputStream();
			ByteArrayOutputStream request = new ByteArrayOutputStream();
			// Reads byte by byte, so reading stops right at the closing tag instead of waiting for
			// data the client will not send.
			while(!request.toString(StandardCharsets.UTF_8).endsWith("</imap>"))
				request.write(in.read());
			client.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
			return request.toString(StandardCharsets.UTF_8);
		}
	}
	
	private static String reply(String attributes)
	{
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<imap ver = \"1.0\">\r\n<service " + attributes + "/>\r\n</imap>";
	}
	
	private String result() throws Exception
	{
		// Gives null after five seconds without a callback, which fails the assertEquals that uses
		// it.
		return results.poll(5, TimeUnit.SECONDS);
	}
	
	@Test
	public void modeChangeIsReportedAndItsReplySucceeds() throws Exception
	{
		imap.DoWork(2);
		String request = serve(reply("type = \"reply\" name = \"mode_changed\" result = \"ok\""));
		
		assertTrue(request, request.contains("address = \"192.168.1.101\" sender = \"101\uB3D9 1001\uD638\""));
		assertTrue(request, request.contains("<service type = \"request\" name= \"mode_changed\">"));
		assertTrue(request, request.contains("<new_mode>\"unoccupied\"</new_mode>"));
		assertEquals("success", result());
	}
	
	@Test
	public void failedOrIncompleteRepliesAreErrors() throws Exception
	{
		imap.DoWork(0);
		// A reply whose result is "fail", and a reply with no result at all, both come back as an
		// error.
		assertTrue(serve(reply("type = \"reply\" name = \"mode_changed\" result = \"fail\"")).contains("\"normal\""));
		assertEquals("error", result());
		
		imap.DoWork(1);
		assertTrue(serve(reply("type = \"reply\" name = \"mode_changed\"")).contains("\"occupied\""));
		assertEquals("error", result());
		
		imap.DoWork(1);
		// A reply for another service name gives no callback within 500 ms.
		serve(reply("type = \"reply\" name = \"status\" result = \"ok\""));
		assertNull(results.poll(500, TimeUnit.MILLISECONDS));
	}
	
	@Test
	public void noServerIsAnError() throws Exception
	{
		// With the server closed the connection is refused, and that must still reach ProcError.
		server.close();
		imap.DoWork(0);
		assertEquals("error", result());
	}
	
	@Test
	public void anotherModeSendsNothing() throws Exception
	{
		imap.DoWork(3);
		// A shorter wait: 500 ms without any connection is taken as nothing sent.
		server.setSoTimeout(500);
		try
		{
			server.accept();
			fail("a request was sent");
		}
		catch(SocketTimeoutException e) { }
		assertTrue(results.isEmpty());
	}
}
