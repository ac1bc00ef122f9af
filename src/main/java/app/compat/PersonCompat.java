/*
 * Converts between the platform Person and an immutable PersonCompat holding the same name, icon,
 * uri, key, bot and important values. PersonBuilder is a mutable holder that is filled field by
 * field and handed to the PersonCompat constructor. Converter.fromPerson maps the platform icon to
 * an IconCompat according to its type, and Converter.toPerson turns that IconCompat back into a
 * platform Icon before building the Person.
 */
package app.compat;

import android.app.Person;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class PersonCompat {
    public final CharSequence name;
    public final IconCompat icon;
    public final String uri;
    public final String key;
    public final boolean bot;
    public final boolean important;

    /**
     * Copies each builder field once, so changing the builder afterwards does not affect this
     * instance.
     */
    public PersonCompat(PersonBuilder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.bot = builder.bot;
        this.important = builder.important;
    }

    public static final class Converter {
        public static PersonCompat fromPerson(Person person) {
            PersonBuilder builder = new PersonBuilder();
            builder.name = person.getName();
            IconCompat icon = null;
            if (person.getIcon() != null) {
                Icon platformIcon = person.getIcon();
                int type = IconCompat.Api23Impl.getType(platformIcon);
                // A resource icon, a uri-based icon, or else the platform icon wrapped
                if (type == Icon.TYPE_RESOURCE) {
                    // The context argument is null, so the package name and resource id are taken
                    // straight from the platform icon.
                    icon = IconCompat.createWithResource(null, IconCompat.Api23Impl.getResPackage(platformIcon),
                            IconCompat.Api23Impl.getResId(platformIcon));
                } else if (type == Icon.TYPE_URI || type == Icon.TYPE_URI_ADAPTIVE_BITMAP) {
                    String uriString = IconCompat.Api23Impl.getUri(platformIcon).toString();
                    // The uri icon keeps its platform type code, and its uri is held as a string
                    // in mObj1.
                    icon = new IconCompat(type);
                    icon.mObj1 = uriString;
                } else {
                    // Type -1 marks an IconCompat that keeps the platform Icon object itself in
                    // mObj1; any type other than resource or uri, such as a bitmap icon, ends up
                    // here.
                    icon = new IconCompat(-1);
                    icon.mObj1 = platformIcon;
                }
            }
            builder.icon = icon;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.bot = person.isBot();
            builder.important = person.isImportant();
            return new PersonCompat(builder);
        }

        public static Person toPerson(PersonCompat person) {
            Person.Builder personBuilder = new Person.Builder().setName(person.name);
            Icon icon = null;
            if (person.icon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    icon = IconCompat.Api23Impl.toIcon(person.icon, null);
                } else {
                    // Below API 23 only a PersonCompat with no icon can be converted; one with an
                    // icon throws.
                    throw new UnsupportedOperationException("This method is only supported on API level 23+");
                }
            }
            // When the PersonCompat has no icon, null is passed to setIcon.
            return personBuilder.setIcon(icon).setUri(person.uri).setKey(person.key).setBot(person.bot).setImportant(person.important).build();
        }
    }

    public static final class PersonBuilder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean bot;
        public boolean important;
    }
}
