/*
 * Stand-in for the maker's private game network client (lib.net.NetClient). A request goes out
 * through the session it names (the host app carries it to the game server); data sent to the
 * client arrives at the session that is open.
 */
package lib.net;

import com.live.game.network.NetworkListener;

public class NetClient {
    public interface Session {
        void send(int code, byte[] data, NetworkListener listener);

        void onReceive(int code, byte[] data);
    }

    private static final NetClient instance = new NetClient();

    private volatile Session session;

    public static NetClient getInstance() {
        return instance;
    }

    public void open(Session session) {
        this.session = session;
    }

    public void close(Session session) {
        if (this.session == session) {
            this.session = null;
        }
    }

    public void request(Session session, int code, Object extra, byte[] data, NetworkListener listener) {
        session.send(code, data, listener);
    }

    public void send(int code, byte[] data) {
        Session current = session;
        if (current != null) {
            current.onReceive(code, data);
        }
    }
}
