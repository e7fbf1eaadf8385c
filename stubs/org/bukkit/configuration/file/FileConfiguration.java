// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration, read and written as YAML.
// Dotted paths nest; a typed getter gives the value only when it is of that type, else the default's.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Here this class can be built and loaded directly, whereas Bukkit's FileConfiguration is abstract
 * and YAML reading and writing lives in YamlConfiguration.
 */
public class FileConfiguration
{
    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options()
    {
        return options;
    }

    public void addDefault(String path, Object value)
    {
        put(defaults, path, value);
    }

    /**
     * Setting null stores a null entry here; Bukkit instead removes the path.
     */
    public void set(String path, Object value)
    {
        put(values, path, value);
    }

    public String getString(String path)
    {
        Object value = get(path, Object.class);
        return value == null ? null : value.toString();
    }

    public String getString(String path, String def)
    {
        String value = getString(path);
        return value == null ? def : value;
    }

    public int getInt(String path)
    {
        Object value = get(path, Number.class);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path, Boolean.class));
    }

    public void load(File file) throws IOException
    {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            Object loaded = new Yaml().load(reader);
            // A file whose top level is a list or a scalar gives an empty configuration here,
            // where Bukkit's YamlConfiguration throws InvalidConfigurationException.
            values = loaded instanceof Map ? section((Map<?, ?>) loaded) : new LinkedHashMap<String, Object>();
        }
    }

    public void save(File file) throws IOException
    {
        if (options.copyDefaults())
        {
            copy(defaults, values);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n\n";
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (header + new Yaml(dumper).dump(values)).getBytes(StandardCharsets.UTF_8));
    }

    private Object get(String path, Class<?> type)
    {
        Object value = find(values, path);
        if (!type.isInstance(value))
        {
            value = find(defaults, path);
        }
        return type.isInstance(value) ? value : null;
    }

    private static Object find(Map<String, Object> root, String path)
    {
        Object value = root;
        for (String key : path.split("\\."))
        {
            if (!(value instanceof Map))
            {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value)
    {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++)
        {
            if (!(section.get(keys[i]) instanceof Map))
            {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    // Every default that has no value of its own, never over a value already set.
    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to)
    {
        for (Map.Entry<String, Object> entry : from.entrySet())
        {
            Object own = to.get(entry.getKey());
            if (own == null)
            {
                to.put(entry.getKey(), entry.getValue() instanceof Map ? section((Map<?, ?>) entry.getValue()) : entry.getValue());
            }
            else if (own instanceof Map && entry.getValue() instanceof Map)
            {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
            }
        }
    }

    // A copy of a YAML mapping whose keys are all text, as paths name them.
    private static Map<String, Object> section(Map<?, ?> map)
    {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet())
        {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }
}
