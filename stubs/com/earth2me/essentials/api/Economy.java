// Stand-in for Essentials' com.earth2me.essentials.api.Economy: reads the balance Essentials keeps
// in plugins/Essentials/userdata/<name in lower case>.yml (money: 12.5).
package com.earth2me.essentials.api;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class Economy
{
    public static BigDecimal getMoneyExact(String name) throws UserDoesNotExistException
    {
        File file = new File("plugins/Essentials/userdata", name.toLowerCase(Locale.ROOT) + ".yml");
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            Map<?, ?> user = new Yaml().load(reader);
            Object money = user == null ? null : user.get("money");
            return money == null ? BigDecimal.ZERO : new BigDecimal(money.toString());
        }
        catch (IOException e)
        {
            throw new UserDoesNotExistException(name);
        }
    }
}
