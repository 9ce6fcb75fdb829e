package resttest;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

//read and store the json files of packets and configuration
public class JsonHandling {

	// returns the top object of the file, or null when it is missing or cannot be read or parsed
	public static JSONObject readJson(String path) {
		try (Reader reader = Files.newBufferedReader(Paths.get(path))) {
			return (JSONObject) new JSONParser().parse(reader);
		} catch (IOException | ParseException e) {
			return null;
		}
	}

	// writes the object to the file, replacing it
	public static void storeJson(JSONObject json, String path) {
		try (Writer writer = Files.newBufferedWriter(Paths.get(path))) {
			json.writeJSONString(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
