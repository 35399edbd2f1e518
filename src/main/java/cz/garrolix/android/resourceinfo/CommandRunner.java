/*
 * Starts the command with ProcessBuilder and reads its merged output line by line until the stream
 * ends. It then destroys the process and returns the lines.
 */
package cz.garrolix.android.resourceinfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs a command of the device and returns what it prints.
 */
public class CommandRunner {

    @Inject
    public CommandRunner() {
    }

    public List<String> run(String... command) throws IOException {
        // Merging stderr into stdout puts error text in the returned lines. It also keeps an
        // unread error pipe from filling up and stalling the process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            // This runs even when reading throws. A non-zero exit status raises nothing, so the
            // caller gets only what was printed.
            process.destroy();
        }
        return lines;
    }
}
