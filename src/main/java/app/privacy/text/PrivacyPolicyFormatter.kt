/*
 * Turns policy text into styled text. Without protocol entries, the content is returned plain.
 * Otherwise newlines become <br>, and each entry's placeholder becomes a coloured link to its url
 * that shows its title.
 */
@file:JvmName("PrivacyPolicyFormatter")

package app.privacy.text

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import com.melrovo.peace.model.PrivacyPolicyRes

fun PrivacyPolicyRes.formatContent(content: String): Spanned {
    if (protocolList == null || protocolList!!.isEmpty()) {
        return SpannableString(content)
    }
    var result = content.replace("\n", "<br>")
    protocolList!!.forEach {
        val replaced =
            "<font color=\"#4287B4\"><a href=\"${it.url}\">${it.title}</a></font>"
        result = result.replace(it.replace, replaced)
    }
    return Html.fromHtml(result)
}
