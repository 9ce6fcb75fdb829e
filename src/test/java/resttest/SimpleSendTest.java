/*
 * Sends requests from the Simple Send tab to a TestServer and checks what arrives, the console
 * text and the send counter. var1 and var2 are expected to replace {{var1}} and {{var2}} in the
 * URL, the token and the content.
 */
package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class SimpleSendTest extends WindowTest {

	@Test
	void sendsRequestsWithVariablesTokenAndJsonContent() throws Exception {
		try (TestServer server = new TestServer()) {
			open();
			JComboBox<String> action = field("comboBoxAction");
			JComboBox<String> auth = field("comboBoxAuth");
			JTextField url = field("jTextFieldUrl");
			JTextField token = field("jTextFieldAuthString");
			JTextField var1 = field("jTextFieldVar1");
			JTextField var2 = field("jTextFieldVar2");
			var1.setText("42");
			var2.setText("secret");
			url.setText(server.url("/items/{{var1}}"));
			auth.setSelectedItem("BEARER");
			token.setText("{{var2}}");
			send();
			action.setSelectedItem("POST");
			RestTest.inputData.setText("{\"id\": \"{{var1}}\"}");
			send();
			// Content that is not JSON must send no request yet still count and show an error, so
			// the server sees two requests while the counter reads three.
			RestTest.inputData.setText("{not json");
			send();
			// The POST body is expected without the space the content holds, so the content is
			// parsed and written out again.
			assertEquals(Arrays.asList("GET /items/42 Bearer secret ", "POST /items/42 Bearer secret {\"id\":\"42\"}"), server.requests);
			String console = console();
			assertTrue(console.contains("SEND: " + server.url("/items/42")));
			assertTrue(console.contains("RECEIVED: answer /items/42"));
			assertTrue(console.contains("RECEIVED: Error = "));
			assertEquals("3", RestTest.sendPacketCount.getText());
			click(button(window, "Clear console", 0));
			click(button(window, "Clear count", 0));
			assertEquals("", console().trim());
			assertEquals("0", RestTest.sendPacketCount.getText());
		}
	}

	@Test
	void failedRequestShowsItsError() throws Exception {
		try (TestServer server = new TestServer()) {
			open();
			JComboBox<String> action = field("comboBoxAction");
			JTextField url = field("jTextFieldUrl");
			url.setText(server.url("/gone"));
			// Stopping the server before the send makes the request fail, and the failure must
			// still count as one send.
			server.close();
			action.setSelectedItem("DELETE");
			send();
			assertTrue(console().contains("RECEIVED: Error = "));
			assertEquals("1", RestTest.sendPacketCount.getText());
		}
	}
}
