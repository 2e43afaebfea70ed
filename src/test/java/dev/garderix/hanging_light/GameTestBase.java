package dev.garderix.hanging_light;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in game on a fresh world and plays commands as a player would type them. */
abstract class GameTestBase {
    @TempDir
    Path dir;
    Main game;

    @BeforeEach
    void start() throws Exception {
        game = new Main(dir.resolve("world"));
    }

    @AfterEach
    void resetConfig() throws Exception {
        // Reloads the configs from the working directory, so a test's config() does not carry over
        // into the next test.
        ModLoader.load(Path.of(""));
    }

    /** Plays the commands and returns what the game printed. */
    String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) game.run(command);
        } finally {
            // Restored in finally, so a command that throws does not leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Writes config/hanging_light-common.toml under the test folder and loads it. */
    void config(String toml) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/hanging_light-common.toml"), toml);
        ModLoader.load(dir);
    }

    /** Two fences four blocks apart, joined by a rope of the given item. */
    String placeRope(String item) {
        // Gives 4 ropes, and joining the two fences uses up one, so 3 stay in hand.
        return run("setblock 0 64 0 minecraft:oak_fence", "setblock 4 64 0 minecraft:oak_fence",
                "give hanging_light:" + item + " 4", "use 0 64 0", "use 4 64 0");
    }
}
