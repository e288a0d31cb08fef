package com.landedor.data.remote.response
