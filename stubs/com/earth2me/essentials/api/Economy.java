// Stand-in for Essentials' com.earth2me.essentials.api.Economy: reads the balance Essentials keeps
// in plugins/Essentials/userdata/<name in lower case>.yml (money: 12.5).
package com.earth2me.essentials.api;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

import org.bukkit.configuration.file.FileConfiguration;

public class Economy
{
    public static BigDecimal getMoneyExact(String name) throws UserDoesNotExistException
    {
        FileConfiguration user = new FileConfiguration();
        try
        {
            user.load(new File("plugins/Essentials/userdata", name.toLowerCase(Locale.ROOT) + ".yml"));
        }
        catch (IOException e)
        {
            throw new UserDoesNotExistException(name);
        }
        String money = user.getString("money");
        return money == null ? BigDecimal.ZERO : new BigDecimal(money);
    }
}
