package welsara;

// Shows a JDBC url without the password that it may carry.
final class UrlFormatter {
    String format(String url) {
        return url.replaceAll("(?i)(password=)[^;&]*", "$1***").replaceAll("(//[^/@:]*:)[^/@]*@", "$1***@");
    }
}
