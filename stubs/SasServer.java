// Stand-in for the archive server data.sdss3.org: serves ROOT plus the path, behind MyAuthenticator's login.
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class SasServer
{
	public static void main(String[] args) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange ->
		{
			Path file = Path.of(args[1], exchange.getRequestURI().getPath());
			if (Files.isRegularFile(file))
			{
				exchange.sendResponseHeaders(200, Files.size(file));
				Files.copy(file, exchange.getResponseBody());
			}
			else
				exchange.sendResponseHeaders(404, -1);
			exchange.close();
		}).setAuthenticator(new BasicAuthenticator("SAS")
		{
			public boolean checkCredentials(String user, String pass)
			{
				return user.equals("USERNAME_PLACEHOLDER") && pass.equals("PASSWORD_PLACEHOLDER");
			}
		});
		server.start();
	}
}
