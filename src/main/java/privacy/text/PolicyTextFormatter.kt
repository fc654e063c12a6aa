/*
 * Turns policy text into styled text. With no protocol entries the text is returned as is.
 * Otherwise newlines become <br>, so they survive HTML parsing, and each placeholder becomes a
 * coloured link.
 */
package privacy.text

import android.text.Html
import android.text.SpannableString
import android.text.Spanned

import com.melrovo.peace.model.PrivacyPolicyRes

// 将内容中的协议占位符替换为链接
fun PrivacyPolicyRes.formatPolicyText(content: String): Spanned {
  val protocols = protocolList
  return if (protocols.isNullOrEmpty()) {
    SpannableString(content)
  } else {
    var content =
        content.replace("\n", "<br>")
    protocols.forEach {
      content = content.replace(
          it.replace,
          "<font color=\"#4287B4\"><a href=\"${it.url}\">${it.title}</a></font>"
      )
    }
    Html.fromHtml(content)
  }
}
