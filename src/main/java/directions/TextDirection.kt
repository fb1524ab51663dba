package directions

typealias TextDirection = types.TextDirection
