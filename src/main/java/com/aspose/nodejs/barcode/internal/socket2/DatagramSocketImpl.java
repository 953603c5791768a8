/*
 * ProtocolSocket implementation built on one DatagramChannel and its DatagramSocket view, both
 * created by the constructor. Methods do not throw for ordinary failures. They report through
 * errorCode[0], setting SocketErrorCode.Success first and overwriting it when a check or call
 * fails. bind records the concrete local address in bindAddress, which getLocalAddress reports.
 * poll and register switch the channel to non-blocking mode, which changes how receive2 and send
 * report an empty result. close nulls both socket and channel, so it belongs last. accept, join,
 * ioControl and control throw, and the begin/end asynchronous methods return null or 0.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ArraySegment;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.http.UnsupportedValue;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.http.Binding;
import com.aspose.nodejs.barcode.internal.http.BindingTable;
import com.aspose.nodejs.barcode.internal.http.ControlMessage;
import com.aspose.nodejs.barcode.internal.socket.SelectionKeyAttachment;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tl.ByteIdentity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class DatagramSocketImpl implements ProtocolSocket
{
	/**
	 * Socket view of channel. close sets it to null, and most methods test this field to treat the
	 * instance as closed.
	 */
	private DatagramSocket socket;
	/**
	 * Performs connect, read, write, blocking-mode changes and selector registration. It is nulled
	 * together with socket by close.
	 */
	private DatagramChannel channel;
	/**
	 * Concrete address picked by bind, including a resolved port when port 0 was requested.
	 * getLocalAddress reports it in preference to the socket's own address.
	 */
	private InetSocketAddress bindAddress;

	public DatagramSocketImpl()
	{
		try
		{
			this.channel = DatagramChannel.open();
		}
		catch (IOException ex)
		{
			// The open failure is rethrown unchecked, so no instance is ever built without a
			// channel.
			throw new RuntimeException(ex);
		}
		this.socket = channel.socket();
	}

	@Override
	public int hashCode()
	{
		// -1 after close. Otherwise the hash comes from the socket's string form.
		if (socket == null)
			return -1;
		return socket.toString().hashCode();
	}
	@Override
	public int checkConnected(int[] errorCode)
	{
		// The connection state goes only into errorCode[0], with ConnectionReset when not
		// connected. The return value is always Success, so callers must read the array.
		errorCode[0] = (socket.getChannel().isConnected()) ? SocketErrorCode.Success : SocketErrorCode.ConnectionReset;
		return SocketErrorCode.Success;
	}

	@Override
	public void setBlocking(boolean flag, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}
		try
		{
			// Failures are reported as InvalidArgument. This includes a closed channel and a
			// request for blocking mode while the channel is still registered with an open
			// selector.
			this.channel.configureBlocking(flag);
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}
	}

	@Override
	public UnsupportedValue getLocalAddress(int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		InetSocketAddress isocket = null;
		try
		{
			// Any exception, such as reading the socket after close, is ignored and leaves isocket
			// null. The method then returns null while errorCode stays Success.
			if (this.bindAddress != null)
				isocket = this.bindAddress;
			else
				isocket = (InetSocketAddress) this.socket.getLocalSocketAddress();
		}
		catch (Exception ignore) { }
		// An unbound DatagramSocket reports a null local address, so an instance that was never
		// bound yields null here.
		if (isocket == null || isocket.getAddress() == null || isocket.getPort() < 0)
			return null;
		// The literal address is resolved, so the reported endpoint keeps the bound address.
		Binding binding = BindingTable.resolve(isocket.getAddress().getHostAddress());
		return (new IpEndpoint(binding.getAddresses()[0], (int) isocket.getPort()));
	}

	@Override
	public UnsupportedValue getRemoteAddress(int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		InetSocketAddress isocket = null;
		// An unbound socket returns null with Success. A bound but unconnected one falls through
		// and gets NotConnected at the next check.
		if (this.socket == null || !this.socket.isBound())
			return null;
		try
		{
			isocket = (InetSocketAddress) this.socket.getRemoteSocketAddress();
		}
		catch (Exception ignore) { }
		// Port 0 counts as not connected here, whereas getLocalAddress rejects only negative
		// ports.
		if (isocket == null || isocket.getAddress() == null || isocket.getPort() <= 0)
		{
			errorCode[0] = SocketErrorCode.NotConnected;
			return null;
		}
		Binding binding = BindingTable.resolve(isocket.getAddress().getHostAddress());
		return (new IpEndpoint(binding.getAddresses()[0], (int) isocket.getPort()));
	}

	@Override
	public ProtocolSocket accept(int[] errorCode)
	{
		throw new NotImplementedException();
	}


	@Override
	public void bind(UnsupportedValue localep, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		// Only IpEndpoint values are accepted; any other endpoint type gives SocketNotSupported.
		IpEndpoint localEp = TypeUtil.castAs(localep, IpEndpoint.class);
		if (localEp == null)
		{
			errorCode[0] = SocketErrorCode.SocketNotSupported;
			return;
		}

		// A socket binds at most once and never after connect. Both cases give InvalidArgument.
		if (this.socket == null || this.socket.isBound() || this.socket.isConnected())
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}

		try
		{
			// A temporary TCP Socket is bound to the requested endpoint to learn the concrete
			// address, so port 0 becomes an actual port stored in bindAddress. The temporary
			// socket is closed in finally before the datagram socket binds that same address.
			Socket socket = new Socket();
			try
			{
				socket.bind(new InetSocketAddress(InetAddress.getByName(localEp.getAddress().toString()), localEp.getPort()));
				bindAddress = (InetSocketAddress) socket.getLocalSocketAddress();
			}
			finally
			{
				socket.close();
			}

			this.socket.bind(bindAddress);
		}
		catch (Exception ex)
		{
			// Every failure is reported as AddressAlreadyInUse after the stack trace is printed,
			// including a host name that cannot be resolved.
			ex.printStackTrace();
			errorCode[0] = SocketErrorCode.AddressAlreadyInUse;
		}
	}

	@Override
	public void close(int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;

		// A second close is a no-op that reports Success, because the first close nulled socket.
		if (this.socket == null)
			return;

		try
		{
			this.socket.close();
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}

		// The channel is closed even if closing the socket failed. Either failure leaves
		// InvalidArgument.
		try
		{
			this.channel.close();
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}

		this.socket = null;
		this.channel = null;
	}

	@Override
	public void connect(UnsupportedValue ep, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		// Only IpEndpoint values are accepted, as in bind.
		IpEndpoint remoteEp = TypeUtil.castAs(ep, IpEndpoint.class);
		if (remoteEp == null)
		{
			errorCode[0] = SocketErrorCode.SocketNotSupported;
			return;
		}
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}
		if (this.socket.isConnected() || this.channel.isConnected())
		{
			errorCode[0] = SocketErrorCode.IsConnected;
			return;
		}
		try
		{
			// Connecting a datagram channel only fixes the peer and sends nothing. An unreachable
			// peer shows up later in receive2 or send, which map every exception to
			// ConnectionReset.
			this.channel.connect(new InetSocketAddress(InetAddress.getByName(remoteEp.getAddress().toString()), remoteEp.getPort()));
		}
		catch (AlreadyConnectedException ex)
		{
			errorCode[0] = SocketErrorCode.IsConnected;
		}
		catch (ConnectionPendingException ex)
		{
			errorCode[0] = SocketErrorCode.InProgress;
		}
		catch (UnresolvedAddressException ex)
		{
			errorCode[0] = SocketErrorCode.DestinationAddressRequired;
		}
		catch (UnsupportedAddressTypeException ex)
		{
			errorCode[0] = SocketErrorCode.ProtocolType;
		}
		catch (AsynchronousCloseException ex)
		{
			errorCode[0] = SocketErrorCode.Interrupted;
		}
		catch (Exception ex)
		{
			// Any other exception maps to ConnectionRefused. This includes an UnknownHostException
			// from InetAddress.getByName, which runs inside this try.
			errorCode[0] = SocketErrorCode.ConnectionRefused;
		}
	}
	
	@Override
	public void shutdown(int how, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		// Only the state is checked: how is not used and nothing is shut down. An unbound socket
		// gives InvalidArgument, and a bound but unconnected one gives NotConnected.
		if (this.socket == null || !this.socket.isBound())
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}
		else if(!this.socket.isConnected() && !this.channel.isConnected())
		{
			errorCode[0] = SocketErrorCode.NotConnected;
		}
	}
	
	@Override
	public boolean poll(int currentMode, int waitMicroseconds, SelectionKeyAttachment attach, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		boolean returnValue = false;
		Selector selector = null;
		try
		{
			selector = Selector.open();
		}
		catch (IOException ex)
		{
			// If open fails, selector stays null. register then fails and sets InvalidArgument,
			// which leads to the early return below.
			errorCode[0] = 0;
		}
		// mode 0 registers for reading, any other mode for writing
		int canReadOrWrite = currentMode == 0 ? 0 : 1;
		// Registering makes the channel non-blocking as a side effect. It stays non-blocking after
		// poll returns, so later empty receive2 or send calls report WouldBlock.
		register(selector, canReadOrWrite, attach, errorCode);
		if (errorCode[0] != SocketErrorCode.Success)
		{
			errorCode[0] = 0;
			SelectorHelper.close(selector);
			// A registration failure is not reported: errorCode is cleared, and the result is true
			// only when currentMode is 2.
			return currentMode == 2;
		}

		int keys = 0;
		// The wait is passed to TypeUtil.toLong in whole milliseconds. A negative wait passes 0, a
		// wait of 0 to 999 passes 1, and a larger wait passes waitMicroseconds / 1000, so 2500
		// passes 2.
		long milliseconds = TypeUtil.toLong(1, 9);
		if (waitMicroseconds < 0)
		{
			milliseconds = TypeUtil.toLong(0, 9);
		}
		else if (waitMicroseconds > 999)
		{
			milliseconds = TypeUtil.toLong((waitMicroseconds / 1000), 9);
		}

		try
		{
			keys = selector.select(milliseconds);
			// Only this channel is registered on the fresh selector, so keys is 0 or 1 and true
			// means the requested operation is ready.
			returnValue = keys > 0;
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}

		// Closing the selector cancels this channel's registration, but the channel keeps its
		// non-blocking mode.
		SelectorHelper.close(selector);
		return returnValue;
	}

	@Override
	public void register(Selector selector, int mode, SelectionKeyAttachment attach, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;

		try
		{
			// mode 0 or below selects OP_READ and any positive mode selects OP_WRITE. poll passes
			// 0 or 1.
			int modeCode = SelectionKey.OP_READ;
			if (mode > 0)
				modeCode = SelectionKey.OP_WRITE;
			// A selector accepts only non-blocking channels, so blocking mode is switched off
			// before registering.
			if (this.channel.isBlocking())
				this.channel.configureBlocking(false);
			// attach becomes the key's attachment. A closed channel or a failed register gives
			// InvalidArgument.
			this.channel.register(selector, modeCode, attach);
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}
	}

	@Override
	public boolean isConnected2()
	{
		return (this.channel.isConnected());
	}

	@Override
	public int receive2(byte[] buffer, int offset, int count, int socketFlags, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		int bytesRead = 0;
		DatagramPacket packet = null;
		// A closed instance is reported as NotConnected, not InvalidArgument.
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.NotConnected;
			return bytesRead;
		}
		try
		{
			if (!this.channel.isConnected())
			{
				errorCode[0] = SocketErrorCode.NotConnected;
				return bytesRead;
			}
			// A datagram longer than count is truncated to count bytes.
			if (this.channel.isBlocking())
			{
				// Blocking mode receives through the socket, so a timeout set through option 4102
				// applies. When the timeout expires, the exception is caught below as
				// ConnectionReset.
				packet = new DatagramPacket(buffer, offset, count);
				this.channel.socket().receive(packet);
				bytesRead = packet.getLength();
			}
			else
				bytesRead = this.channel.read(ByteBuffer.wrap(buffer, offset, count));
			if (bytesRead < 0)
				bytesRead = 0;
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.ConnectionReset;
			bytesRead = 0;
		}
		// In non-blocking mode a zero result becomes WouldBlock. This replaces a ConnectionReset
		// set by the catch and also covers an empty datagram.
		if (bytesRead == 0 && !this.channel.isBlocking())
			errorCode[0] = SocketErrorCode.WouldBlock;

		return bytesRead;
	}

	@Override
	public int receiveVectored(byte[] buffer, int offset, int count, int socketFlags, ControlMessage[] controlMessage, int[] errorCode)
	{
		// controlMessage is neither read nor filled; this is a plain receive2.
		return receive2(buffer, offset, count, socketFlags, errorCode);
	}

	@Override
	public int send(byte[] buffer, int offset, int count, int socketFlags, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		int bytesWritten = 0;
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.NotConnected;
			return bytesWritten;
		}

		try
		{
			if (!this.channel.isConnected())
			{
				errorCode[0] = SocketErrorCode.NotConnected;
				return bytesWritten;
			}

			ByteBuffer bbuffer = ByteBuffer.wrap(ByteIdentity.identity(buffer), offset, count);
			// One write sends the wrapped range as a single datagram to the connected peer. For
			// example, offset 4 and count 10 sends bytes 4 to 13 of the array that
			// ByteIdentity.identity returns.
			bytesWritten = this.channel.write(bbuffer);

			if (bytesWritten < 0)
			bytesWritten = 0;
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.ConnectionReset;
			bytesWritten = 0;
		}
		// As in receive2, zero bytes in non-blocking mode becomes WouldBlock, replacing any
		// ConnectionReset.
		if (bytesWritten == 0 && !this.channel.isBlocking())
		{
			errorCode[0] = SocketErrorCode.WouldBlock;
		}
		return bytesWritten;
	}
	
	@Override
	public int sendTo(byte[] buffer, int offset, int count, int socketFlags, UnsupportedValue endPoint, int[] errorCode)
	{
		// Only the first call connects to endPoint, and later calls send to the connected peer. If
		// connect fails, send then replaces its code with NotConnected.
		if (!this.channel.isConnected())
			connect(endPoint, errorCode);

		return send(buffer, offset, count, socketFlags, errorCode);
	}

	@Override
	public void setOption(int level, int optionName, Object optionValue, byte[] optionBytes, int optionLength, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		if (optionBytes != null)
		{
			// errorCode[0] is set before the throw, so the caller's array holds SocketError when
			// the exception propagates.
			errorCode[0] = SocketErrorCode.SocketError;
			throw new NotImplementedException();
		}
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}
		// At levels 0 and 6 only option 1 passes, and option 1 then reaches the default branch and
		// gives InvalidArgument. Level 17 always returns, with Success for option 1, and level 41
		// gives ProtocolOption. Only other levels reach the option switch with a real effect.
		switch (level)
		{
		case 0: // IP
			if (optionName != 1)
			{
				errorCode[0] = SocketErrorCode.ProtocolOption;
				return;
			}
			break;
		case 6: // TCP
			if (optionName != 1)
			{
				errorCode[0] = SocketErrorCode.InvalidArgument;
				return;
			}
			break;
		case 17: // UDP
			if (optionName != 1)
				errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		case 41: // IPv6
			errorCode[0] = SocketErrorCode.ProtocolOption;
			return;
		default:
			break;
		}
		try
		{
			int intValue = 0;
			boolean flag = false;
			switch (optionName)
			{
			case 4: // reuse address
				// Boolean options take a boxed int, where nonzero means true. Without a value, a
				// nonzero optionLength means true.
				if (optionValue != null)
					flag = TypeUtil.unbox(optionValue, int.class) != 0;
				else
					flag = (optionLength != 0);
				this.socket.setReuseAddress(flag);
				break;
			case 4097: // send buffer size
				// Integer options default to optionLength and are overridden by optionValue when
				// present. For example, a null value with length 8192 sets 8192.
				intValue = optionLength;
				if (optionValue != null)
					intValue = TypeUtil.unbox(optionValue, int.class);
				this.socket.setSendBufferSize(intValue);
				break;
			case 4098: // receive buffer size
				intValue = optionLength;
				if (optionValue != null)
					intValue = TypeUtil.unbox(optionValue, int.class);
				this.socket.setReceiveBufferSize(intValue);
				break;
			case 4102: // receive timeout
				intValue = optionLength;
				if (optionValue != null)
					intValue = TypeUtil.unbox(optionValue, int.class);
				this.socket.setSoTimeout(intValue);
				break;
			default:
				errorCode[0] = SocketErrorCode.InvalidArgument;
				break;
			}
		}
		catch (Exception ex)
		{
			// Setter failures map to InvalidArgument. These include a buffer size of 0 or less,
			// which the socket rejects, and a value that cannot be unboxed.
			errorCode[0] = SocketErrorCode.InvalidArgument;
			optionValue = null;
		}
	}

	@Override
	public void getOption(int level, int optionName, Object[] optionValue, int[] errorCode)
	{
		// Clearing first means every failure path leaves optionValue[0] null.
		optionValue[0] = null;
		errorCode[0] = SocketErrorCode.Success;
		if (this.socket == null)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		}
		// The level checks match setOption's, so the same levels and options are rejected or
		// returned early.
		switch (level)
		{
		case 0: // IP
			if (optionName != 1)
			{
				errorCode[0] = SocketErrorCode.ProtocolOption;
				return;
			}
			break;
		case 6: // TCP
			if (optionName != 1)
			{
				errorCode[0] = SocketErrorCode.InvalidArgument;
				return;
			}
			break;
		case 17: // UDP
			if (optionName != 1)
				errorCode[0] = SocketErrorCode.InvalidArgument;
			return;
		case 41: // IPv6
			errorCode[0] = SocketErrorCode.ProtocolOption;
			return;
		default:
			break;
		}
		try
		{
			int timeout = 0;
			int bufferSize = 0;
			switch (optionName)
			{
			case 4: // reuse address
				// Reuse address comes back as a boxed 1 or 0, matching the int form that setOption
				// accepts.
				optionValue[0] = TypeUtil.box(this.socket.getReuseAddress() ? 1 : 0);
				break;
			case 4097: // send buffer size
				bufferSize = this.socket.getSendBufferSize();
				optionValue[0] = TypeUtil.box(bufferSize);
				break;
			case 4098: // receive buffer size
				bufferSize = this.socket.getReceiveBufferSize();
				optionValue[0] = TypeUtil.box(bufferSize);
				break;
			case 4102: // receive timeout
				timeout = this.socket.getSoTimeout();
				optionValue[0] = TypeUtil.box(timeout);
				break;
			default:
				errorCode[0] = SocketErrorCode.InvalidArgument;
				break;
			}
		}
		catch (Exception exx)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
			optionValue[0] = null;
		}
	}

	@Override
	public void ioControl(int code, int mode, byte[][] buffers, int[] errorCode)
	{
		// As in setOption, SocketError is stored before the throw.
		errorCode[0] = SocketErrorCode.SocketError;
		throw new NotImplementedException();
	}

	@Override
	public int control(int code, byte[] buffer1, byte[] buffer2, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.SocketError;
		throw new NotImplementedException();
	}

	@Override
	public void disconnect(int reuse, int[] errorCode)
	{
		errorCode[0] = SocketErrorCode.Success;
		// Only the socket's connected state is checked, and reuse has no effect.
		if (this.socket == null || !this.socket.isConnected())
		{
			errorCode[0] = SocketErrorCode.NotConnected;
			return;
		}
		try
		{
			// Disconnecting clears the peer, so connect and sendTo can connect the channel again.
			this.socket.disconnect();
		}
		catch (Exception ex)
		{
			errorCode[0] = SocketErrorCode.InvalidArgument;
		}
	}

	/**
	 * Opens the cacerts file under java.home. It returns null when the property is unset, the file
	 * is missing or opening fails. The caller receives the open stream.
	 */
	private FileInputStream openCacertsStream()
	{
		try
		{
			String javaHome = System.getProperty("java.home");
			if (javaHome == null)
				return null;

			String cacertsPath = StringUtil.concatAll(javaHome, "/lib/security/cacerts");
			File file = new File(cacertsPath);
			if (!file.exists())
				return null;

			return new FileInputStream(file);
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	private SSLSocketFactory createSslSocketFactory()
	{
		FileInputStream keyStoreStream = null;
		SSLSocketFactory sslSocketFactory = null;
		try 
		{
			// A javax.net.ssl.keyStore path that names a missing file falls back to cacerts, the
			// same as an unset property.
			String tempString = System.getProperty("javax.net.ssl.keyStore");
			keyStoreStream = null;
			if (tempString != null)
			{
				File tempFile1 = new File(tempString);
				if (tempFile1.exists())
				{
					keyStoreStream = new FileInputStream(tempFile1);
				}
				else
				{
					keyStoreStream = openCacertsStream();
				}
			}
			else
			{
				keyStoreStream = openCacertsStream();
			}

			tempString = System.getProperty("javax.net.ssl.keyStorePassword");
			if (tempString == null)
				tempString = "changeit";

			char[] storePwd = StringUtil.toCharArray(tempString);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			KeyManagerFactory keyManagerFacr = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			TrustManagerFactory trustManagerFacr = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The store type is JKS. A file that fails to load as JKS or with this password lands
			// in the catch, and the method returns null.
			KeyStore keyStore = KeyStore.getInstance("JKS");
			if (keyStoreStream != null)
				keyStore.load(keyStoreStream, storePwd);
			else
				keyStore.load(null, null);
			keyManagerFacr.init(keyStore, storePwd);
			// The same store feeds both the key managers and the trust managers.
			trustManagerFacr.init(keyStore);
			sslContext.init(keyManagerFacr.getKeyManagers(), trustManagerFacr.getTrustManagers(), null);
			sslSocketFactory = sslContext.getSocketFactory();
		} 
		catch (Exception e) {}

		return sslSocketFactory;
	}
	
	@Override
	public ProtocolSocket join(UnsupportedValue groupAddress)
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean supportsBroadcast()
	{
		// Always false: broadcast is never advertised for this socket.
		return false;
	}

	@Override
	public boolean supportsMulticast()
	{
		return false;
	}

	// Asynchronous operations are not supported; they return null or 0.
	@Override
	public AsyncHandle beginOperation(SelectionKeyAttachment attachTo, int operation, ResultAction callback, Object state)
	{
		return null;
	}

	@Override
	public SelectionKeyAttachment endOperation(byte[][] optionValue, int[] errorCode, AsyncHandle handle)
	{
		return null;
	}

	@Override
	public AsyncHandle beginReceive(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode, ResultAction callback, Object state)
	{
		return null;
	}

	@Override
	public AsyncHandle beginReceiveVectored(IList<ArraySegment<Byte>> buffers, int socketFlags, int[] errorCode, ResultAction callback, Object state)
	{
		return null;
	}

	@Override
	public int endReceive(AsyncHandle handle, int[] errorCode)
	{
		return 0;
	}

	@Override
	public AsyncHandle beginSend(byte[] buffer, int offset, int size, int socketFlags, int[] errorCode, ResultAction callback, Object state)
	{
		return null;
	}

	@Override
	public AsyncHandle beginSendVectored(IList<ArraySegment<Byte>> buffers, int socketFlags, int[] errorCode, ResultAction callback, Object state)
	{
		return null;
	}
	
	@Override
	public int endSend(AsyncHandle handle, int[] errorCode)
	{
		return 0;
	}
}
