/*
 * The tests put star rows into the sdss3.star table over JDBC, run xx.main with ra and dec
 * arguments, and check what it does with the nearest row. With two arguments it prints a JPEG URL
 * and a FITS URL for that row's frame. With a third argument it writes the JPEG to that path. The
 * tests share the database and System.out, and rows they insert stay in the table.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;
import org.junit.Test;

public class xxTest
{
	static final String FRAMES = "http://data.sdss3.org/sas/dr8/groups/boss/photoObj/frames/301/";

	/**
	 * Takes one or more tuples written as SQL text and inserts them unchanged.
	 */
	static void star(String values) throws Exception
	{
		try (Statement st = DriverManager.getConnection("jdbc:postgresql://db.example/wsdb?user=dbuser&password=PASSWORD_PLACEHOLDER").createStatement())
		{
			st.execute("INSERT INTO sdss3.star VALUES " + values);
		}
	}

	@Test
	public void printsNearestStarsFrame() throws Exception
	{
		// Query 10.04,5 is 0.01 from the second row and 0.04 from the first, so the URLs use run
		// 94, rerun 301, camcol 3 and field 7, padded to 000094 and 0007.
		star("(10, 5, 1000, 301, 1, 11), (10.05, 5, 94, 301, 3, 7)");
		// Italy's locale writes decimals with a comma, so this checks that formatting ignores the
		// default locale.
		Locale.setDefault(Locale.ITALY);
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		xx.main(new String[] {"10.04", "5"});
		// Restored before the assert so a failure still leaves System.out working for later tests.
		System.setOut(stdout);
		assertEquals(FRAMES + "94/3/frame-irg-000094-3-0007.jpg\n" + FRAMES + "94/3/frame-r-000094-3-0007.fits.bz2\n", out.toString());
	}

	@Test
	public void failsBeyondTenthOfDegree() throws Exception
	{
		// 30.15 lies 0.15 from the only row, beyond the tenth of a degree in the test name.
		star("(30, 5, 1000, 301, 1, 11)");
		assertEquals("ra,dec outsied of SDSS3 footprint", assertThrows(Exception.class, () -> xx.main(new String[] {"30.15", "5"})).getMessage());
	}

	@Test
	public void downloadsJpegThroughLogin() throws Exception
	{
		star("(20, 5, 756, 301, 2, 33)");
		// Placed under target/sas at the same path the frame URL has after its host.
		Path jpeg = Path.of("target/sas/sas/dr8/groups/boss/photoObj/frames/301/756/2/frame-irg-000756-2-0033.jpg");
		Files.createDirectories(jpeg.getParent());
		Files.write(jpeg, new byte[] {1, 2, 3, -1});
		xx.main(new String[] {"20", "5", "target/frame.jpg"});
		assertArrayEquals(Files.readAllBytes(jpeg), Files.readAllBytes(Path.of("target/frame.jpg")));
	}
}
