package com.landedor.entity.withdrawal
