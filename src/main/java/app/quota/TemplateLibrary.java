package app.quota;

import java.util.AbstractList;
import java.util.List;

import app.net.HttpClient;

/**
 * Template faces for the editor's clown and zombie face merge. The images are files on the app's
 * server, so each URL is built from the server address (HttpClient.getServer()) when it is read.
 */
public class TemplateLibrary {
    public static List<String> clownUrls = new ServerFiles(
            "/ui_res/face2/xiaochou_1.jpg",
            "/ui_res/face2/xiaochou_2.jpg",
            "/ui_res/face2/xiaochou_3.jpg");

    public static List<String> zombieUrls = new ServerFiles(
            "/ui_res/face2/zombie_1.jpg",
            "/ui_res/face2/zombie_2.jpg",
            "/ui_res/face2/zombie_3.jpg");

    private static final class ServerFiles extends AbstractList<String> {
        private final String[] paths;

        ServerFiles(String... paths) {
            this.paths = paths;
        }

        @Override
        public String get(int index) {
            return HttpClient.getServer() + paths[index];
        }

        @Override
        public int size() {
            return paths.length;
        }
    }
}
