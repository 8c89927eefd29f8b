/*
 * Replacement for the wall pad's iMAP client, com.artncore.wallpadimap.WallPadiMAPClient (not served
 * by any registry): sends an XML document to the complex server over TCP on a worker thread, reads
 * the reply document and hands it to the subclass.
 */
package com.artncore.wallpadimap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.util.LogUtil;

public abstract class WallPadiMAPClient {
	
	private static final String TAG = "WallPadiMAPClient";
	
	private static final String ROOT_END = "</imap>";
	
	private String		mServerIP = null;
	private int			mServerPort = 0;
	private int			mSocketWaitCount = 0;	// ms to wait on connect and on each read
	private Document	mReply = null;
	private NodeList	mItems = null;
	
	/** The reply document was read; SetItem and GetAttributeVal look into it. */
	protected abstract void ProcComplite();
	
	/** Connecting, sending, reading or parsing failed. */
	protected abstract void ProcError();
	
	public void SetServerIPConfig(String ip, int port)
	{
		mServerIP	= ip;
		mServerPort	= port;
	}
	
	public void SetSocketWaitCount(int nCount)
	{
		mSocketWaitCount = nCount;
	}
	
	/** Sends xml on a worker thread; with bWait the reply is read and reported, else it is only sent. */
	public void SendXMLDoc(final String xml, final boolean bWait)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				Transfer(xml, bWait);
			}
		}, TAG).start();
	}
	
	private void Transfer(String xml, boolean bWait)
	{
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress(mServerIP, mServerPort), mSocketWaitCount);
			socket.setSoTimeout(mSocketWaitCount);
			socket.getOutputStream().write(xml.getBytes(StandardCharsets.UTF_8));
			socket.getOutputStream().flush();
			if(!bWait)
				return;
			
			byte[] reply = ReadDoc(socket.getInputStream());
			mReply = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(reply));
		}
		catch(Exception e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			ProcError();
			return;
		}
		ProcComplite();
	}
	
	/** Reads until the root element closes or the server closes the connection. */
	private static byte[] ReadDoc(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream doc = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int nRead;
		while(!doc.toString(StandardCharsets.UTF_8).contains(ROOT_END) && (nRead = in.read(buf)) > 0)
			doc.write(buf, 0, nRead);
		return doc.toByteArray();
	}
	
	/** Selects the reply's elements of that tag. */
	public void SetItem(String tag)
	{
		mItems = (mReply == null) ? null : mReply.getElementsByTagName(tag);
	}
	
	/** The attribute of the selected element at index, or null. */
	public String GetAttributeVal(int index, String name)
	{
		if(mItems == null || index >= mItems.getLength())
			return null;
		Element item = (Element) mItems.item(index);
		return item.hasAttribute(name) ? item.getAttribute(name) : null;
	}
}
