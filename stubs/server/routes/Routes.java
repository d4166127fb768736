// Stand-in for the app's server: the one list of route files of the server stand-in.
package server.routes;

import server.ImServer;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each part registers its endpoints in its own file (routes/&lt;Part&gt;Routes.java, a static
 * {@code register(ImServer)}) and adds one line here.
 */
public final class Routes {
    public static final List<Consumer<ImServer>> ALL = Arrays.asList(
            LRoutes::register,
            BRoutes::register,
            FRoutes::register,
            CRoutes::register,
            IRoutes::register,
            ERoutes::register,
            JRoutes::register,
            GRoutes::register,
            HRoutes::register
    );

    private Routes() {
    }
}
