/*
 * Supplies one fixed user name and password to the JVM-wide authentication mechanism whenever a
 * network request asks for credentials.
 */
import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class MyAuthenticator extends Authenticator {
    private final PasswordAuthentication authentication;
	public MyAuthenticator(){
        String user="USERNAME_PLACEHOLDER";
        String pass="PASSWORD_PLACEHOLDER";
        if (user == null || pass == null)
            authentication = null;
        else
            authentication = new PasswordAuthentication(
                    user, pass.toCharArray());
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Returns the same instance for every request, whatever host or scheme asked.
        return authentication;
    }
}
