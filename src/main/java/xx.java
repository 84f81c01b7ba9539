/*
 * Finds the nearest star row within 0.1 degree of a sky position given on the command line and
 * prints two image URLs built from its run, camcol and field numbers. When an output name is
 * given, it also saves the first image to that file. The position is formatted with a root locale
 * so the SQL always gets a decimal point.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

public class xx
{
	public static void main(String[] args) throws SQLException, ClassNotFoundException, Exception
	{
		Class.forName("org.postgresql.Driver");
		Connection conn = DriverManager.getConnection("jdbc:postgresql://db.example/wsdb?user=dbuser&password=PASSWORD_PLACEHOLDER");
		Statement st = conn.createStatement();

		double ra = Double.parseDouble(args[0]);
		double dec = Double.parseDouble(args[1]);
		String out_name = "";
		// A fourth or later argument turns off the download, because only exactly three arguments
		// set the output name.
		if(args.length==3)		out_name = args[2];

		// nearest catalogued star within 0.1 deg of the given position
		ResultSet rs = st.executeQuery(String.format(Locale.ROOT, "SELECT run,rerun,camcol,field FROM sdss3.star where q3c_radial_query(ra,dec,%f,%f,0.1) order by q3c_dist(ra,dec,%f,%f) limit 1", ra,dec,ra,dec));

		int run= 0, rerun = 0, camcol = 0, field = 0;
		boolean found = false;
		// The query returns at most one row, and found records whether any matched.
		while (rs.next())
		{
			run = rs.getInt(1);
			rerun = rs.getInt(2);
			camcol = rs.getInt(3);
			field = rs.getInt(4);
			found = true;
		}

		if(!found) throw new Exception("ra,dec outsied of SDSS3 footprint");


		// %06d and %04d zero-pad, so run 756, camcol 2 and field 42 give
		// frame-irg-000756-2-0042.jpg.
		String url1 = String.format("http://data.sdss3.org/sas/dr8/groups/boss/photoObj/frames/301/%d/%d/frame-irg-%06d-%d-%04d.jpg", run,camcol,run,camcol,field);

		String url2 = String.format("http://data.sdss3.org/sas/dr8/groups/boss/photoObj/frames/301/%d/%d/frame-r-%06d-%d-%04d.fits.bz2", run,camcol,run,camcol,field);		

		System.out.println(url1);
		System.out.println(url2);

		if (!out_name.equals("")){
			URLConnection urlCon = new URL(url1).openConnection();

			// Installed before getInputStream, which is when the request is actually sent and any
			// credential challenge is answered.
			Authenticator.setDefault (new MyAuthenticator());

			InputStream in = urlCon.getInputStream();

			File file = new File (out_name);
			OutputStream out = new FileOutputStream (file);

			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at end of stream, and only the len bytes just read are written.
			while ((len = in.read (buf)) != -1) {
				out.write (buf, 0, len);
			}

			in.close();
			out.close();
		}
		rs.close();
		st.close();
		conn.close();
	}




}
