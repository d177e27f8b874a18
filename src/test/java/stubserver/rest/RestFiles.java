package stubserver.rest;

/** Puts a file into the REST stand-in's file store, as an earlier upload would, for tests. */
public final class RestFiles {
    private RestFiles() {
    }

    /** The url the stand-in serves the file at. */
    public static String put(RestServer server, String name, byte[] content) {
        return server.baseUrl() + "files/" + server.getStore().putFile(name, content);
    }

    /** Every file uploaded or put so far. */
    public static java.util.Collection<byte[]> all(RestServer server) {
        return server.getStore().files();
    }
}
