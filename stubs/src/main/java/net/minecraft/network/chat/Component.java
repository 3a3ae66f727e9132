// Stand-in for the game client's text components (stubs/, not shipped with the mod): literal or
// translated text, equal by content, read through the loaded en_us lang files.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.ChatFormatting;

public record Component(String key, List<Object> args, String text) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, Arrays.asList(args), null);
    }

    public static Component literal(String text) {
        return new Component(null, List.of(), text);
    }

    /**
     * Styles are not drawn by the stand-in renderer, so the text stays as it is.
     */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /**
     * The text as shown: a translation with its %s filled from the arguments, or the key itself
     * when no lang file holds it.
     */
    public String getString() {
        if (text != null) {
            return text;
        }
        Object[] strings = args.stream().map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), strings);
    }

    public static void addTranslations(InputStream json) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(json, StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {
            }.getType()));
        }
    }
}
