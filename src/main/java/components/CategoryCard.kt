/*
 * Draws one category tile as a white rounded card with the category's icon over its one-line name,
 * and reports a click with the whole Category.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Category
import theme.TitleTextColor

/** A live camera category in the grid: its icon and name; a click hands the category on. */
@Composable
fun CategoryCard(category: Category, onClick: (Category) -> Unit) {
    // Modifier order matters: the outer 5 dp padding spaces cards apart outside the white area,
    // clip before background and clickable keeps both inside the rounded corners, and the last 10
    // dp pads the content.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable { onClick(category) }
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(category.icon), contentDescription = null, modifier = Modifier.size(60.dp))
        // A long name is cut to one line with an ellipsis.
        Text(text = category.name, color = TitleTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
