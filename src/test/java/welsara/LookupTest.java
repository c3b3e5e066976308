package welsara;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import host.LookupServer;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.UUID;
import java.util.logging.Logger;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LookupTest {
   static final String ID = "0123456789ab4def8123456789abcdef";
   static LookupServer server;

   @BeforeAll
   static void start(@TempDir Path dir) throws Exception {
      String key = dir.resolve("key.p12").toString();
      assertEquals(0, new ProcessBuilder("keytool", "-genkeypair", "-alias", "lookup", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
              "-keystore", key, "-storetype", "PKCS12", "-storepass", "secret").inheritIO().start().waitFor());
      KeyStore store = KeyStore.getInstance("PKCS12");
      try (FileInputStream in = new FileInputStream(key)) {
         store.load(in, "secret".toCharArray());
      }
      TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trust.init(store);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(null, trust.getTrustManagers(), null);
      HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
      // the response keys are the hidden names that UuidFetcher reads, as their stand-in tokens
      String records = "[{\"-1564099869\":\"Alice\",\"843248453\":\"" + ID + "\",\"1912832741\":\"Alice\"}]";
      try (FileInputStream in = new FileInputStream(key)) {
         server = new LookupServer(0, JsonParser.parseString(records).getAsJsonArray(), in, "secret".toCharArray());
      }
      System.setProperty("welsara.lookup.url", "https://localhost:" + server.getPort() + "/");
      LoggingModule[] logger = new LoggingModule[1];
      PluginContext plugin = (PluginContext) Proxy.newProxyInstance(LookupTest.class.getClassLoader(), new Class[]{PluginContext.class}, (self, method, args) ->
              method.isDefault() ? InvocationHandler.invokeDefault(self, method, args) : method.getName().equals("getLogger") ? Logger.getLogger("welsara") : logger[0]);
      logger[0] = new LoggingModule(plugin);
      PluginLocator.instance.set(plugin);
   }

   @AfterAll
   static void stop() {
      server.stop();
      PluginLocator.instance.set(null);
   }

   @Test
   void namesAndUuidsResolveThroughTheLookupServer() {
      Profile profile = ProfileResolver.resolve(UuidFetcher.INSTANCE, "Alice");
      assertEquals("Alice", profile.getName());
      assertEquals(UUID.fromString("01234567-89ab-4def-8123-456789abcdef"), profile.getUuid());
      assertEquals("Alice", UuidFetcher.INSTANCE.fetchName(ID));
      assertNull(UuidFetcher.INSTANCE.fetchName("0123456789ab3def8123456789abcdef"));
   }

   @Test
   void anUnknownNameEndsTheCommand() {
      assertNull(UuidFetcher.INSTANCE.lookupProfile("Bob"));
      assertThrows(WrappedException.class, () -> ProfileResolver.resolve(UuidFetcher.INSTANCE, "Bob"));
   }
}
